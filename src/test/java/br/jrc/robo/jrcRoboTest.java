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
    private static final String TUDO_ENTREGUE = "Delivered: metal 1, plastic 1, paper 1, organic 1, glass 2\n";
    private static final String SEM_LIXO = "1 1 1 1 1 1 1\n1 10 2 2 2 11 1\n1 2 1 2 2 2 1\n1 12 2 9 2 13 1\n1 2 2 2 1 14 1\n1 1 1 1 1 1 1\n";

    private static String executar(Robo robo, String arena, int bateria, int capacidade, int segundos) throws Exception {
        Simulador simulador = new Simulador(Simulador.lerArena(Arrays.asList(arena.split("\n"))), bateria, capacidade);
        return simulador.executar(robo, segundos);
    }

    private static void assertTerminou(String relatorio, String entregue){
        assertTrue(relatorio, relatorio.contains("End: finished\n"));
        assertTrue(relatorio, relatorio.contains(entregue));
        assertTrue(relatorio, relatorio.contains("In the bin: 0\nLeft in the arena: 0\n"));
    }

    private static void limparArena(Robo robo) throws Exception {
        String relatorio = executar(robo, ARENA, 600, 3, 10);
        assertTerminou(relatorio, TUDO_ENTREGUE);
        String mapa = ARENA.replaceAll("\\b[3-7]\\b", "2");
        assertTrue(relatorio, relatorio.contains("Map:\n" + mapa + "Cleaning map:\n"));
    }

    @Test
    public void roboA1LimpaEMapeiaArena() throws Exception {
        limparArena(new jrcRoboA1());
    }

    @Test
    public void roboA2LimpaEMapeiaArena() throws Exception {
        limparArena(new jrcRoboA2());
    }

    @Test
    public void bateriaPequenaECacambaDeUmVoltamAoCarregadorEAosColetores() throws Exception {
        // a run here takes over 90 units, so both robots must recharge on the way
        assertTerminou(executar(new jrcRoboA1(), ARENA, 60, 1, 10), TUDO_ENTREGUE);
        assertTerminou(executar(new jrcRoboA2(), ARENA, 60, 1, 10), TUDO_ENTREGUE);
    }

    @Test
    public void arenaSemLixoTerminaNoCarregador() throws Exception {
        for(Robo robo : new Robo[]{new jrcRoboA1(), new jrcRoboA2()}){
            String relatorio = executar(robo, SEM_LIXO, 300, 3, 10);
            assertTerminou(relatorio, "Delivered: metal 0, plastic 0, paper 0, organic 0, glass 0\n");
            assertTrue(relatorio, relatorio.contains("Position: row 3, column 3\n"));
        }
    }

    @Test
    public void fronteiraNaCelulaDoRoboNaoEncerraOMapeamento() throws Exception {
        String arena = "1 1 1 1 1 1\n1 10 2 2 5 1\n1 5 5 2 2 1\n1 2 2 2 1 1\n1 2 2 2 2 1\n1 2 2 2 2 1\n1 13 2 2 2 1\n"
                     + "1 2 2 2 2 1\n1 2 2 2 2 1\n1 5 11 2 2 1\n1 14 2 2 1 1\n1 2 2 2 12 1\n1 2 9 2 5 1\n1 1 1 1 1 1\n";
        for(Robo robo : new Robo[]{new jrcRoboA1(), new jrcRoboA2()})
            assertTerminou(executar(robo, arena, 300, 3, 10), "Delivered: metal 0, plastic 0, paper 5, organic 0, glass 0\n");
    }

    @Test(timeout = 20000)
    public void simuladorParaORoboNoLimiteDeTempo() throws Exception {
        String relatorio = executar(new jrcRoboA1(), SEM_LIXO, 10, 3, 1);
        assertTrue(relatorio, relatorio.contains("End: stopped by the simulator after 1 s\n"));
    }
}
