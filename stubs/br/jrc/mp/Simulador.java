package br.jrc.mp;

import br.jrc.mp.lib.Ambiente;
import br.jrc.mp.lib.Robo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the simulator that loads the robots, written from the robots' calls alone.
 * It holds an arena of cell codes (as in the comment at the top of jrcRoboA1), puts the robot
 * on the charger, runs it on a thread of its own with a time limit and reports what came of it.
 * Usage: java -cp target/classes br.jrc.mp.Simulador <robot class> <arena file> <battery> <bin capacity> [seconds]
 */
public class Simulador implements Ambiente {
    // row and column step of each direction, 1 to 8
    private static final int[] PASSO_LINHA = {0, -1, 0, 0, 1, -1, -1, 1, 1};
    private static final int[] PASSO_COLUNA = {0, 0, 1, -1, 0, 1, -1, 1, -1};
    // material codes 3..7: metal, plastic, paper, organic, glass; collector code of each
    private static final int[] COLETOR = {0, 0, 0, 10, 12, 14, 11, 13};

    private final byte[][] arena;
    private final int inNivelMaximoBateria;
    private final int inCapacidade;
    private int inNivelBateria;
    private int inLinha;
    private int inColuna;
    private final int[] inCacamba = new int[8];
    private final int[] inEntregue = new int[8];
    private boolean boFinalizou = false;
    private boolean boParado = false;

    public Simulador(byte[][] arena, int bateria, int capacidade){
        this.arena = new byte[arena.length][];
        inLinha = -1;
        for(int i = 0; i < arena.length; i++){
            this.arena[i] = arena[i].clone();
            for(int j = 0; j < arena[i].length; j++)
                if(arena[i][j] == 9 && inLinha < 0){
                    inLinha = i;
                    inColuna = j;
                }
        }
        if(inLinha < 0)
            throw new IllegalArgumentException("The arena has no charger (9).");
        inNivelMaximoBateria = bateria;
        inNivelBateria = bateria;
        inCapacidade = capacidade;
    }

    private byte celula(int linha, int coluna){
        if(linha < 0 || linha >= arena.length || coluna < 0 || coluna >= arena[linha].length)
            return 1;
        return arena[linha][coluna];
    }

    /** Spends the one battery unit an action costs; false, spending nothing, when it is empty. */
    private boolean gastarBateria(){
        if(inNivelBateria <= 0)
            return false;
        inNivelBateria--;
        return true;
    }

    @Override
    public synchronized boolean andar(byte direcao, byte[][] mapeamento, byte[][] mapeamentoLimpeza){
        if(direcao < 1 || direcao > 8 || !gastarBateria())
            return false;
        int linha = inLinha + PASSO_LINHA[direcao];
        int coluna = inColuna + PASSO_COLUNA[direcao];
        if(celula(linha, coluna) == 1)
            return false;
        inLinha = linha;
        inColuna = coluna;
        return true;
    }

    @Override
    public synchronized byte ver(byte direcao){
        if(direcao < 1 || direcao > 8 || !gastarBateria())
            return 8;
        return celula(inLinha + PASSO_LINHA[direcao], inColuna + PASSO_COLUNA[direcao]);
    }

    @Override
    public synchronized boolean pegarLixo(){
        if(!gastarBateria())
            return false;
        byte codigo = arena[inLinha][inColuna];
        if(codigo < 3 || codigo > 7 || noCacamba() >= inCapacidade)
            return false;
        inCacamba[codigo]++;
        arena[inLinha][inColuna] = 2;
        return true;
    }

    @Override
    public synchronized boolean descarregarLixo(){
        if(!gastarBateria())
            return false;
        for(int material = 3; material <= 7; material++)
            if(COLETOR[material] == arena[inLinha][inColuna] && inCacamba[material] > 0){
                inEntregue[material] += inCacamba[material];
                inCacamba[material] = 0;
                return true;
            }
        return false;
    }

    @Override
    public synchronized boolean recarregarBateria(){
        if(arena[inLinha][inColuna] != 9)
            return false;
        inNivelBateria = inNivelMaximoBateria;
        return true;
    }

    @Override
    public synchronized int verNivelBateria(){
        return inNivelBateria;
    }

    @Override
    public int verNivelMaximoBateria(){
        return inNivelMaximoBateria;
    }

    @Override
    public int verNivelMaximoCacamba(){
        return inCapacidade;
    }

    @Override
    public synchronized void finalizar(){
        if(!boParado)
            boFinalizou = true;
    }

    private int noCacamba(){
        return inCacamba[3] + inCacamba[4] + inCacamba[5] + inCacamba[6] + inCacamba[7];
    }

    /**
     * Runs the robot on its own thread; past the limit it is stopped with Robo.finalizar().
     * Returns the report that main prints.
     */
    public String executar(final Robo robo, int segundos) throws InterruptedException {
        robo.setAmbiente(this);
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run(){
                try{
                    robo.run();
                }
                catch(Throwable t){
                    t.printStackTrace();
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        thread.join(segundos * 1000L);
        if(thread.isAlive()){
            synchronized(this){
                boParado = true;
                robo.finalizar();
            }
            thread.join();
        }
        return relatorio(robo, segundos);
    }

    private synchronized String relatorio(Robo robo, int segundos){
        int inRestante = 0;
        for(byte[] linha : arena)
            for(byte codigo : linha)
                if(codigo >= 3 && codigo <= 7)
                    inRestante++;
        StringBuilder sb = new StringBuilder();
        sb.append("Robot: ").append(robo.getNome()).append('\n');
        sb.append("End: ").append(boFinalizou ? "finished" : boParado ? "stopped by the simulator after " + segundos + " s" : "ended without finishing").append('\n');
        sb.append("Position: row ").append(inLinha).append(", column ").append(inColuna).append('\n');
        sb.append("Battery: ").append(inNivelBateria).append(" of ").append(inNivelMaximoBateria).append('\n');
        sb.append("Delivered: metal ").append(inEntregue[3]).append(", plastic ").append(inEntregue[4]).append(", paper ").append(inEntregue[5])
          .append(", organic ").append(inEntregue[6]).append(", glass ").append(inEntregue[7]).append('\n');
        sb.append("In the bin: ").append(noCacamba()).append('\n');
        sb.append("Left in the arena: ").append(inRestante).append('\n');
        sb.append("Map:\n").append(texto(robo.getMapeamento()));
        sb.append("Cleaning map:\n").append(texto(robo.getMapeamentoLimpeza()));
        return sb.toString();
    }

    /** A map as text: a row a line, codes separated by spaces. */
    public static String texto(byte[][] mapa){
        StringBuilder sb = new StringBuilder();
        for(byte[] linha : mapa){
            for(int j = 0; j < linha.length; j++)
                sb.append(j > 0 ? " " : "").append(linha[j]);
            sb.append('\n');
        }
        return sb.toString();
    }

    /** An arena as text: a row a line, codes separated by spaces; blank lines are skipped. */
    public static byte[][] lerArena(List<String> linhas){
        List<byte[]> arena = new ArrayList<byte[]>();
        for(String linha : linhas){
            if(linha.trim().isEmpty())
                continue;
            String[] codigos = linha.trim().split("\\s+");
            byte[] celulas = new byte[codigos.length];
            for(int j = 0; j < codigos.length; j++)
                celulas[j] = Byte.parseByte(codigos[j]);
            arena.add(celulas);
        }
        return arena.toArray(new byte[0][]);
    }

    public static void main(String[] args) throws Exception {
        if(args.length < 4){
            System.err.println("Usage: java -cp target/classes br.jrc.mp.Simulador <robot class> <arena file> <battery> <bin capacity> [seconds, 10 if left out]");
            System.exit(2);
        }
        byte[][] arena = lerArena(Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8));
        int bateria = Integer.parseInt(args[2]);
        int capacidade = Integer.parseInt(args[3]);
        Simulador simulador;
        try{
            simulador = new Simulador(arena, bateria, capacidade);
        }
        catch(IllegalArgumentException e){
            System.err.println(args[1] + ": " + e.getMessage());
            System.exit(1);
            return;
        }
        Robo robo = (Robo)Class.forName(args[0]).getDeclaredConstructor().newInstance();
        int segundos = args.length > 4 ? Integer.parseInt(args[4]) : 10;
        System.out.print(simulador.executar(robo, segundos));
    }
}
