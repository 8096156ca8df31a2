package br.jrc.robo;

import static org.junit.Assert.assertTrue;

import br.jrc.mp.Simulador;
import br.jrc.mp.lib.Robo;

import java.util.Arrays;

import org.junit.Test;

/** The robots run through the stand-in simulator the way its main runs them. */
public class jrcRoboTest {
    // inner walls, charger, the five collectors and waste of every kind: metal 1, plastic 1,
    // paper 1, organic 1, glass 2; the robots reach the unknown beside their own cell
    private static final String ARENA =
        "1 1 1 1 1 1\n" +
        "1 2 2 2 4 1\n" +
        "1 2 10 6 2 1\n" +
        "1 13 12 2 2 1\n" +
        "1 5 2 2 2 1\n" +
        "1 1 2 2 2 1\n" +
        "1 9 1 14 2 1\n" +
        "1 2 2 3 1 1\n" +
        "1 7 2 11 7 1\n" +
        "1 1 1 1 1 1\n";
    // the wall right above the charger is the first one seen upwards, but not the arena's edge
    private static final String PAREDE_SOBRE_O_CARREGADOR =
        "1 1 1 1 1 1\n1 2 11 2 2 1\n1 2 1 2 1 1\n1 1 1 7 2 1\n1 7 1 2 14 1\n" +
        "1 2 4 2 2 1\n1 10 2 12 2 1\n1 1 6 2 1 1\n1 9 13 6 2 1\n1 1 1 1 1 1\n";
    /**
     * Counts for PAREDE_SOBRE_O_CARREGADOR: one plastic (4), two organic (6), two glass (7).
     */
    private static final String PAREDE_ENTREGUE = "Delivered: metal 0, plastic 1, paper 0, organic 2, glass 2\n";
    /**
     * Counts for ARENA, where glass (7) appears twice in the bottom row.
     */
    private static final String TUDO_ENTREGUE = "Delivered: metal 1, plastic 1, paper 1, organic 1, glass 2\n";
    /**
     * No codes 3 to 7, and the charger (9) is at row 3, column 3.
     */
    private static final String SEM_LIXO = "1 1 1 1 1 1 1\n1 10 2 2 2 11 1\n1 2 1 2 2 2 1\n1 12 2 9 2 13 1\n1 2 2 2 1 14 1\n1 1 1 1 1 1 1\n";

    /**
     * The split drops the trailing empty line, so the arena has exactly the rows written.
     */
    private static String executar(Robo robo, String arena, int bateria, int capacidade, int segundos) throws Exception {
        Simulador simulador = new Simulador(Simulador.lerArena(Arrays.asList(arena.split("\n"))), bateria, capacidade);
        return simulador.executar(robo, segundos);
    }

    /**
     * The report is the failure message, so a failing run shows the whole result. Finishing needs
     * the robot's own finalizar, an empty bin and no waste left.
     */
    private static void assertTerminou(String relatorio, String entregue){
        assertTrue(relatorio, relatorio.contains("End: finished\n"));
        assertTrue(relatorio, relatorio.contains(entregue));
        assertTrue(relatorio, relatorio.contains("In the bin: 0\nLeft in the arena: 0\n"));
    }

    private static void limparArena(Robo robo, String arena, String entregue) throws Exception {
        // 600 units and a bin of 3 leave room for every trip, so a failure here is about routing,
        // not battery.
        String relatorio = executar(robo, arena, 600, 3, 10);
        assertTerminou(relatorio, entregue);
        // Every piece is picked up, so the expected map is the arena with waste codes 3 to 7 read
        // as free (2). For example, "1 7 2 11 7 1" becomes "1 2 2 11 2 1". The \b keeps collector
        // codes such as 13 or 14 intact. The map must also be exactly the arena's size, border
        // walls included.
        String mapa = arena.replaceAll("\\b[3-7]\\b", "2");
        assertTrue(relatorio, relatorio.contains("Map:\n" + mapa + "Cleaning map:\n"));
    }

    @Test
    public void roboA1LimpaEMapeiaArena() throws Exception {
        limparArena(new jrcRoboA1(), ARENA, TUDO_ENTREGUE);
        limparArena(new jrcRoboA1(), PAREDE_SOBRE_O_CARREGADOR, PAREDE_ENTREGUE);
    }

    @Test
    public void roboA2LimpaEMapeiaArena() throws Exception {
        limparArena(new jrcRoboA2(), ARENA, TUDO_ENTREGUE);
        limparArena(new jrcRoboA2(), PAREDE_SOBRE_O_CARREGADOR, PAREDE_ENTREGUE);
    }

    @Test
    public void bateriaPequenaECacambaDeUmVoltamAoCarregadorEAosColetores() throws Exception {
        // a run here takes over 90 units, so both robots must recharge on the way
        assertTerminou(executar(new jrcRoboA1(), ARENA, 60, 1, 10), TUDO_ENTREGUE);
        assertTerminou(executar(new jrcRoboA2(), ARENA, 60, 1, 10), TUDO_ENTREGUE);
        // the way to the last frontier ends in the charger's column, far from it
        String corredor = "1 1 1 1 1\n1 2 2 2 1\n1 2 2 2 1\n1 2 2 2 1\n1 2 2 2 1\n1 13 7 2 1\n1 2 2 2 1\n1 2 2 2 1\n"
                        + "1 2 2 2 1\n1 2 2 2 1\n1 2 2 2 1\n1 2 14 12 1\n1 2 2 2 1\n1 2 2 2 1\n1 1 2 9 1\n1 2 2 1 1\n"
                        + "1 2 1 2 1\n1 10 2 2 1\n1 6 11 2 1\n1 1 1 1 1\n";
        // Only one organic (6) and one glass (7) lie in this corridor.
        assertTerminou(executar(new jrcRoboA1(), corredor, 80, 3, 10), "Delivered: metal 0, plastic 0, paper 0, organic 1, glass 1\n");
    }

    @Test
    public void lixoSemColetorVistoFicaEORestoEEntregue() throws Exception {
        // no metal collector: the metal picked up while mapping stays in the bin, the other one
        // is left where it lies, and the rest is delivered
        String arena = "1 1 1 1 1 1 1 1\n1 2 2 2 2 2 2 1\n1 2 2 2 2 1 2 1\n1 2 2 2 2 2 6 1\n1 2 2 2 1 1 3 1\n"
                     + "1 9 2 2 2 14 2 1\n1 2 11 4 1 6 1 1\n1 13 2 7 2 2 2 1\n1 2 12 2 2 3 2 1\n1 1 1 1 1 1 1 1\n";
        for(Robo robo : new Robo[]{new jrcRoboA1(), new jrcRoboA2()}){
            String relatorio = executar(robo, arena, 600, 2, 10);
            // The bin is not empty here, so assertTerminou would fail; only the finish and the
            // counts are checked.
            assertTrue(relatorio, relatorio.contains("End: finished\n"));
            assertTrue(relatorio, relatorio.contains("Delivered: metal 0, plastic 1, paper 0, organic 2, glass 1\nIn the bin: 1\nLeft in the arena: 1\n"));
        }
    }

    @Test
    public void arenaSemLixoTerminaNoCarregador() throws Exception {
        for(Robo robo : new Robo[]{new jrcRoboA1(), new jrcRoboA2()}){
            String relatorio = executar(robo, SEM_LIXO, 300, 3, 10);
            assertTerminou(relatorio, "Delivered: metal 0, plastic 0, paper 0, organic 0, glass 0\n");
            // This is the charger's cell, so the robot has to return there before finishing.
            assertTrue(relatorio, relatorio.contains("Position: row 3, column 3\n"));
        }
    }

    @Test
    public void fronteiraNaCelulaDoRoboNaoEncerraOMapeamento() throws Exception {
        String arena = "1 1 1 1 1 1\n1 10 2 2 5 1\n1 5 5 2 2 1\n1 2 2 2 1 1\n1 2 2 2 2 1\n1 2 2 2 2 1\n1 13 2 2 2 1\n"
                     + "1 2 2 2 2 1\n1 2 2 2 2 1\n1 5 11 2 2 1\n1 14 2 2 1 1\n1 2 2 2 12 1\n1 2 9 2 5 1\n1 1 1 1 1 1\n";
        // The five paper pieces lie from row 1 to row 12 and the charger is in row 12. All five
        // are delivered only if the mapping reaches the far end.
        for(Robo robo : new Robo[]{new jrcRoboA1(), new jrcRoboA2()})
            assertTerminou(executar(robo, arena, 300, 3, 10), "Delivered: metal 0, plastic 0, paper 5, organic 0, glass 0\n");
    }

    /**
     * If the robot ignores Robo.finalizar(), executar joins its thread without limit. The 20 s
     * timeout then fails the test instead of hanging.
     */
    @Test(timeout = 20000)
    public void simuladorParaORoboNoLimiteDeTempo() throws Exception {
        // With 10 units and a 1 s limit, the robot has not called finalizar when time runs out. A
        // later finalizar is ignored once the simulator has stopped it.
        String relatorio = executar(new jrcRoboA1(), SEM_LIXO, 10, 3, 1);
        assertTrue(relatorio, relatorio.contains("End: stopped by the simulator after 1 s\n"));
    }
}
