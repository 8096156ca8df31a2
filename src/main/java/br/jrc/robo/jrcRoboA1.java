/*
 * Drives a waste-collecting robot over a grid that it maps as it goes, doing all sensing and
 * acting through the Ambiente it is given. run is a state machine: inAcao picks the step for the
 * current pass, and inProximaAcao picks what follows once a route has been walked. The robot
 * explores by looking at neighbouring cells and stepping onto passable ones. When no frontier is
 * left, limpar plans routes to each material and its collector, and the robot then returns to the
 * charger to finish. Two byte maps of equal size are kept in step; both grow at an edge and are
 * cropped at a new outer wall, with the robot and charger positions shifted along. Routes come
 * from an eight-direction breadth-first search over known passable cells, and a battery estimate
 * sends the robot home early.
 */
package br.jrc.robo;

import br.jrc.mp.lib.Ambiente;
import br.jrc.mp.lib.Robo;

import java.util.HashMap;
import java.util.LinkedList;

/*
 * Cell codes in the maps: 0 = unknown, 1 = wall, 2 = free, 3 = metal, 4 = plastic,
 * 5 = paper, 6 = organic, 7 = glass, 8 = out of view, 9 = charger,
 * 10..14 = collectors for metal, organic, plastic, glass and paper.
 * Directions: 1 = row - 1, 2 = column + 1, 3 = column - 1, 4 = row + 1, 5..8 = diagonals.
 */
public class jrcRoboA1 implements Robo{
    /**
     * Every look, move, pickup, unload and recharge goes through this reference, and run uses it
     * at once, so setAmbiente must be called before run.
     */
    private Ambiente meuAmbiente = null;
    /**
     * Working map indexed [row][column], starting as 5x5 zeros, which all mean unknown. A cell
     * whose material is picked up is reset to 2 (free) here, so limpar and gerarRotaDesconhecido
     * see what is still to be done. Its size changes as the map grows and is cropped.
     */
    private byte[][] MapeamentoAtual = new byte[5][5];
    /**
     * Same size as MapeamentoAtual at every moment, because each resize method rebuilds both.
     * Pickups never overwrite it, so it keeps the code first seen in each cell;
     * getMapeamentoLimpeza hands it out.
     */
    private byte[][] MapeamentoHistorico = new byte[5][5];
    /**
     * The main loop runs while this is false. It becomes true through finalizar() or when
     * OP_FINALIZAR finds the robot on the charger.
     */
    private boolean boFinalizar = false;  
    
    /**
     * Row of the top wall once one is seen. The sentinel 100000 means none yet, so the first wall
     * seen in a new top-most row always passes the inBordaSuperior > inMenorSuperior test.
     */
    private int inBordaSuperior = 100000;
    /**
     * Smallest row index looked at so far. A wall triggers cropping only when it is seen in a row
     * above every earlier look; run sets this to the starting row.
     */
    private int inMenorSuperior = 100000;
    private int inBordaEsquerda = 100000;
    private int inMenorEsquerda = 100000;

    /**
     * Row of the bottom wall once one is seen. The sentinel -100000 lets the first wall in a new
     * bottom-most row pass the < test in verCosta.
     */
    private int inBordaInferior = -100000;
    /**
     * Largest row index looked at so far. matrizRetirarLinhasIniciais and
     * matrizIncluirLinhasIniciais shift it together with the rows, so it keeps naming the same
     * physical row.
     */
    private int inMaiorInferior = -100000;
    private int inBordaDireita = -100000;
    private int inMaiorDireita = -100000;
           
    /**
     * Robot position as {row, column}, starting at the centre of the initial 5x5 map. It changes
     * only after a move the environment accepted, or when a resize shifts rows or columns.
     */
    private int [] inRoboPosicao = {2, 2};
    /**
     * Charger position, holding its own array with the same starting values; run marks this cell
     * 9. The resize methods shift it exactly like the robot position.
     */
    private int [] inCarregadorPosicao = {inRoboPosicao[0], inRoboPosicao[1]};
    /**
     * Route being followed in OP_USAR_ROTA. It is set to null after each walk, so the next battery
     * check measures from the robot's own cell.
     */
    private jrcRota Rota = null;
    
    /**
     * Action codes for inAcao and inProximaAcao inside run.
     */
    private final static int OP_MAPEAR = 1;
    private final static int OP_FINALIZAR = 2;
    private final static int OP_USAR_ROTA = 3;
    private final static int OP_LIMPAR = 4;

    /**
     * Heading 1 to 4, using the direction codes above. mapear uses it to choose which three
     * neighbours to look at and in what order, and both mapear and gerarRotaDesconhecido set it so
     * the next step faces the chosen cell.
     */
    private int inDirecao = 1;
    /**
     * Local battery estimate, read from the environment once at the start of run. Each move
     * attempt, look, pickup attempt and unload attempt subtracts one, and a successful recharge
     * restores inNivelBateriaMaximo.
     */
    private int inNivelBateria;    
    
    /**
     * Items held per material. Their sum is compared with inCambaCapacidade by cheio, and each one
     * is zeroed after a successful unload at its matching collector.
     */
    private int inQtdPapel = 0;
    private int inQtdVidro = 0;
    private int inQtdPlastico = 0;
    private int inQtdMetal = 0;
    private int inQtdOrganico = 0;  
    /**
     * Bin capacity and maximum battery are read once at the start of run. The capacity is compared
     * by equality in cheio and in limpar's planning.
     */
    private int inCambaCapacidade;   
    private int inNivelBateriaMaximo;    
    
    /**
     * Cleaning plan built by limpar, as a list of jrcRota objects; null means no plan exists yet
     * or the last one is finished. indiceLimpeza is the index of the route being run.
     */
    private LinkedList lisLimpeza = null;
    private int indiceLimpeza;
    
    @Override
    public void setAmbiente(Ambiente amb){
        meuAmbiente = amb;
    }
    
             
    @Override
    public byte [][] getMapeamento(){
        return MapeamentoAtual;
    }
    
    @Override
    public byte [][] getMapeamentoLimpeza(){
        return MapeamentoHistorico;
    }
    
    /**
     * Moves one cell in the given direction code. The position changes only when the environment
     * accepts the move. For example, andar(7) from {2, 2} gives {3, 3}. A code outside 1 to 8
     * moves nothing but still costs one unit.
     */
    private boolean andar(int direcao){
        boolean boRetorno = false;
                
        switch(direcao){
            case 1:                
                if(meuAmbiente.andar((byte)1, MapeamentoAtual, MapeamentoHistorico)){
                    inRoboPosicao[0]--;
                    boRetorno = true;
                }                    
                break;
                
            case 2:
                if(meuAmbiente.andar((byte)2, MapeamentoAtual, MapeamentoHistorico)){
                    inRoboPosicao[1]++;
                    boRetorno = true;
                }   
                break;
                
            case 3:
                if(meuAmbiente.andar((byte)3, MapeamentoAtual, MapeamentoHistorico)){
                    inRoboPosicao[1]--;
                    boRetorno = true;
                }   
                break;
                
            case 4:
                if(meuAmbiente.andar((byte)4, MapeamentoAtual, MapeamentoHistorico)){
                    inRoboPosicao[0]++;
                    boRetorno = true;
                }   
                break;
                
            case 5:
                if(meuAmbiente.andar((byte)5, MapeamentoAtual, MapeamentoHistorico)){
                    inRoboPosicao[0]--;
                    inRoboPosicao[1]++;
                    boRetorno = true;
                }   
                break;
                
            case 6:
                if(meuAmbiente.andar((byte)6, MapeamentoAtual, MapeamentoHistorico)){
                    inRoboPosicao[0]--;
                    inRoboPosicao[1]--;
                    boRetorno = true;
                }   
                break;
                
            case 7:
                if(meuAmbiente.andar((byte)7, MapeamentoAtual, MapeamentoHistorico)){
                    inRoboPosicao[0]++;
                    inRoboPosicao[1]++;
                    boRetorno = true;
                }   
                break;
                
            case 8:
                if(meuAmbiente.andar((byte)8, MapeamentoAtual, MapeamentoHistorico)){
                    inRoboPosicao[0]++;
                    inRoboPosicao[1]--;
                    boRetorno = true;
                }   
                break;                            
        }        
        // Battery is charged on every call, whether the move succeeded, failed or had no matching
        // code.
        inNivelBateria--;
        return boRetorno;
    }
    
    @Override
    public void run(){               
        int inConte = 0;        
        
        inDirecao = 1;
        // The starting cell is taken as the charger and written as 9 into both maps;
        // inCarregadorPosicao already holds the same coordinates.
        MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 9;
        MapeamentoHistorico[inRoboPosicao[0]][inRoboPosicao[1]] = 9;        
        // The extreme row and column trackers start at the robot's own cell, so the first look in
        // any direction counts as a new outer row or column.
        inMaiorDireita = inRoboPosicao[1];
        inMenorEsquerda = inRoboPosicao[1];
        inMaiorInferior = inRoboPosicao[0];
        inMenorSuperior = inRoboPosicao[0];
        
        int inAcao = OP_MAPEAR;
        int inProximaAcao = OP_MAPEAR; 
        // These three environment readings are taken only here; after this, battery use is tracked
        // locally.
        inNivelBateria = meuAmbiente.verNivelBateria();
        inCambaCapacidade = meuAmbiente.verNivelMaximoCacamba();
        inNivelBateriaMaximo = meuAmbiente.verNivelMaximoBateria();
        // Each pass runs one action. Every action except OP_MAPEAR ends with continue, so only
        // mapping reaches the switch on inVisao below.
        while(!boFinalizar){
            int inVisao = 8;
            // This check is skipped while a cleaning plan runs, because limpar already inserts its
            // own charger trips into the plan using a simulated battery.
            if (inProximaAcao != OP_LIMPAR){
                boolean boTestarCarga = true;               
                // The way home is measured from where the robot will be once the pending route is
                // done, or from its current cell when no route is pending.
                int []inUltimaCoordenaRota = {inRoboPosicao[0], inRoboPosicao[1]};
                int inTamanhoRota = 0;
                if(Rota != null){
                    inTamanhoRota = Rota.getTamanho();
                    inUltimaCoordenaRota = Rota.getUltimaCoordenada();
                    // A route that already ends on the charger is taken as heading home, and the
                    // extra check is skipped.
                    if(inCarregadorPosicao[0] == inUltimaCoordenaRota[0] && inCarregadorPosicao[1] == inUltimaCoordenaRota[1]){
                        boTestarCarga = false;
                    }                  
                }  
                
                // No check is made while standing on the charger, and none when the pending route
                // already leads home.
                if(boTestarCarga && (inRoboPosicao[0] != inCarregadorPosicao[0] || inRoboPosicao[1] != inCarregadorPosicao[1])){
                    jrcRota rotaCarregador = calcularRota(inUltimaCoordenaRota, inCarregadorPosicao);

                    // The robot heads home when the battery is below the pending route's length
                    // plus the way home plus 20. For example, battery 40, route 10 and way home 15
                    // give 40 < 45, so the pending route is replaced. If the charger is
                    // unreachable, the route is null and no check is made.
                    if(rotaCarregador != null && inNivelBateria < rotaCarregador.getTamanho() + inTamanhoRota + 20){
                        // The route home is recomputed from the current cell because the pending
                        // route is dropped; once home, the robot goes back to mapping.
                        rotaCarregador = calcularRota(inRoboPosicao, inCarregadorPosicao);
                        inProximaAcao = OP_MAPEAR;
                        inAcao = OP_USAR_ROTA;
                        Rota = rotaCarregador;
                    }
                }
            }            
            
            switch (inAcao){
                case OP_LIMPAR:
                    // First entry builds the whole cleaning plan once; every entry steps to the
                    // next route in lisLimpeza.
                    if(lisLimpeza == null){
                        limpar();
                        indiceLimpeza = -1;
                    }
                    indiceLimpeza++;
                    if(indiceLimpeza < lisLimpeza.size()){
                        Rota = (jrcRota)lisLimpeza.get(indiceLimpeza);
                        inAcao = OP_USAR_ROTA;                            
                        inProximaAcao = OP_LIMPAR;
                    }
                    else{
                        // After the last route, or at once for an empty plan, the plan is dropped
                        // and the robot heads home to finish.
                        lisLimpeza = null;
                        inAcao = OP_FINALIZAR;
                    }
                    continue;
                // Away from the charger, this queues a route home with OP_FINALIZAR next, so the
                // pass after that walk lands here again and ends the loop on the charger.
                case OP_FINALIZAR:
                    if(inRoboPosicao[0] == inCarregadorPosicao[0] && inRoboPosicao[1] == inCarregadorPosicao[1])
                        boFinalizar = true;
                    else{
                        Rota = calcularRota(inRoboPosicao, inCarregadorPosicao);
                        inAcao = OP_USAR_ROTA;
                        inProximaAcao = OP_FINALIZAR;
                    }                                        
                    continue;
                // Mapping looks around and returns the code of the cell chosen to step onto, or 0
                // when none of the three looks gave a usable cell.
                case OP_MAPEAR:
                    inVisao = mapear();                                        
                    break;
                case OP_USAR_ROTA:                    
                    // Each coordinate is the next cell to enter. The direction is derived by
                    // comparing rows and columns with the robot's position. A coordinate equal to
                    // the current cell matches no branch, so nothing moves and no battery is
                    // spent; this happens with the one-cell route calcularRota returns when start
                    // and destination coincide. The loop also stops as soon as finalizar() sets
                    // the flag.
                    for(int i = 0; i < Rota.getTamanho() && !boFinalizar; i++){
                        boolean boContinuar = true;
                        int [] coordenada = Rota.getCoordenada(i);
                        if(inRoboPosicao[0] > coordenada[0] && inRoboPosicao[1] == coordenada[1])
                            boContinuar = andar(1);
                        else if(inRoboPosicao[0] < coordenada[0] && inRoboPosicao[1] == coordenada[1])
                            boContinuar = andar(4);
                        else if(inRoboPosicao[0] == coordenada[0] && inRoboPosicao[1] > coordenada[1])
                            boContinuar = andar(3);
                        else if(inRoboPosicao[0] == coordenada[0] && inRoboPosicao[1] < coordenada[1])
                            boContinuar = andar(2);
                        else if(inRoboPosicao[0] > coordenada[0] && inRoboPosicao[1] > coordenada[1])
                            boContinuar = andar(6);
                        else if(inRoboPosicao[0] > coordenada[0] && inRoboPosicao[1] < coordenada[1])
                            boContinuar = andar(5);
                        else if(inRoboPosicao[0] < coordenada[0] && inRoboPosicao[1] > coordenada[1])
                            boContinuar = andar(8);
                        else if(inRoboPosicao[0] < coordenada[0] && inRoboPosicao[1] < coordenada[1])                                        
                            boContinuar = andar(7);                                                
                                                
                        // A refused move drops the rest of the route and returns to mapping.
                        // lisLimpeza and indiceLimpeza are left as they are, so a later OP_LIMPAR
                        // resumes with the next planned route.
                        if(!boContinuar){
                            inProximaAcao = OP_MAPEAR;
                            break;
                        }
                        
                    }  
                    
                    // The code of the cell where the walk ended picks the action. This is how
                    // planned routes that end on a material, collector or charger trigger a
                    // pickup, unload or recharge.
                    switch(MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]]){
                        // A pickup is tried only while the bin is not full and costs one unit per
                        // attempt. On success, the current map marks the cell free (2), while the
                        // history map keeps the material code.
                        case 3:
                            if(!cheio()){
                                if(meuAmbiente.pegarLixo()){
                                    MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
                                    inQtdMetal++;                        
                                }
                                inNivelBateria--;
                            }
                            break;
                        case 4:
                            if(!cheio()){
                                if(meuAmbiente.pegarLixo()){
                                    MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
                                    inQtdPlastico++;                        
                                }
                                inNivelBateria--;
                            }
                            break;
                        case 5:
                            if(!cheio()){
                                if(meuAmbiente.pegarLixo()){
                                    MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
                                    inQtdPapel++;                        
                                }
                                inNivelBateria--;
                            }
                            break;
                        case 6:
                            if(!cheio()){
                                if(meuAmbiente.pegarLixo()){
                                    MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
                                    inQtdOrganico++;                        
                                }
                                inNivelBateria--;
                            }
                            break;
                        case 7:
                            if(!cheio()){
                                if(meuAmbiente.pegarLixo()){
                                    MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
                                    inQtdVidro++;                        
                                }
                                inNivelBateria--;
                            }
                            break;                    
                        case 9:
                            // On the final trip home, inProximaAcao is OP_FINALIZAR, so the robot
                            // does not recharge before stopping.
                            if(inProximaAcao != OP_FINALIZAR && meuAmbiente.recarregarBateria() ){
                                inNivelBateria = inNivelBateriaMaximo;
                            }                    
                            break;
                        // An unload is tried only when that material's count is above zero, and
                        // costs one unit. The count is zeroed only when the environment reports
                        // success.
                        case 10:
                            if(inQtdMetal > 0){
                                if(meuAmbiente.descarregarLixo()){
                                    inQtdMetal = 0;
                                }
                                inNivelBateria--;
                            }
                            break;
                        case 11:
                            if(inQtdOrganico > 0){
                                if(meuAmbiente.descarregarLixo()){
                                    inQtdOrganico = 0;
                                }
                                inNivelBateria--;
                            }
                            break;
                        case 12:
                            if(inQtdPlastico > 0){
                                if(meuAmbiente.descarregarLixo()){
                                    inQtdPlastico = 0;
                                }
                                inNivelBateria--;
                            }
                            break;
                        case 13:
                            if(inQtdVidro > 0){
                                if(meuAmbiente.descarregarLixo()){
                                    inQtdVidro = 0;
                                }
                                inNivelBateria--;
                            }
                            break;
                        case 14:
                            if(inQtdPapel > 0){
                                if(meuAmbiente.descarregarLixo()){
                                    inQtdPapel = 0;
                                }
                                inNivelBateria--;
                            }
                            break;
                    }
                    // Control passes to the action queued before the walk. Rota is cleared so the
                    // next battery check starts from the robot's current cell.
                    inAcao = inProximaAcao;
                    Rota = null;
                    continue;
            }

            // react to what was seen in the chosen direction
            switch(inVisao){
                // mapear has already turned inDirecao toward the cell whose code is in inVisao, so
                // andar(inDirecao) steps onto exactly that cell.
                case 2:
                    andar(inDirecao);
                    break;
                // The pickup happens after the step, on the robot's new cell, under the same bin
                // and battery rules as at the end of a route.
                case 3:
                    andar(inDirecao);
                    if(!cheio()){
                        if(meuAmbiente.pegarLixo()){
                            MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
                            inQtdMetal++;
                        }
                        inNivelBateria--;
                    }
                    break;
                case 4:
                    andar(inDirecao);
                    if(!cheio()){
                        if(meuAmbiente.pegarLixo()){
                            MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
                            inQtdPlastico++;
                        }
                        inNivelBateria--;
                    }
                    break;
                case 5:
                    andar(inDirecao);
                    if(!cheio()){
                        if(meuAmbiente.pegarLixo()){
                            MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
                            inQtdPapel++;
                        }
                        inNivelBateria--;
                    }
                    break;
                case 6:
                    andar(inDirecao);
                    if(!cheio()){
                        if(meuAmbiente.pegarLixo()){
                            MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
                            inQtdOrganico++;
                        }
                        inNivelBateria--;
                    }
                    break;
                case 7:
                    andar(inDirecao);
                    if(!cheio()){
                        if(meuAmbiente.pegarLixo()){
                            MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
                            inQtdVidro++;
                        }
                        inNivelBateria--;
                    }
                    break;
                // Stepping onto the charger during exploration refills the estimate whenever the
                // environment accepts the recharge.
                case 9:
                    andar(inDirecao);
                    if(meuAmbiente.recarregarBateria()){
                        inNivelBateria = inNivelBateriaMaximo;
                    }
                    break;
                // Collectors are entered only to unload. The unload needs both a successful step
                // and a non-empty count for that material.
                case 10:
                    if(andar(inDirecao) && inQtdMetal > 0){
                        if(meuAmbiente.descarregarLixo()){
                            inQtdMetal = 0;
                        }
                        inNivelBateria--;
                    }
                    break;
                case 11:
                    if(andar(inDirecao) && inQtdOrganico > 0){
                        if(meuAmbiente.descarregarLixo()){
                            inQtdOrganico = 0;
                        }
                        inNivelBateria--;
                    }
                    break;
                case 12:
                    if(andar(inDirecao) && inQtdPlastico > 0){
                        if(meuAmbiente.descarregarLixo()){
                            inQtdPlastico = 0;
                        }
                        inNivelBateria--;
                    }
                    break;
                case 13:
                    if(andar(inDirecao) && inQtdVidro > 0){
                        if(meuAmbiente.descarregarLixo()){
                            inQtdVidro = 0;
                        }
                        inNivelBateria--;
                    }
                    break;
                case 14:
                    if(andar(inDirecao) && inQtdPapel > 0){
                        if(meuAmbiente.descarregarLixo()){
                            inQtdPapel = 0;
                        }
                        inNivelBateria--;
                    }
                    break;
                // This branch is reached when mapear returns 0, or any code not listed above. The
                // robot then looks for a route to a frontier. A null result, whether from no
                // frontier or an unreachable one, switches to cleaning.
                default:
                    Rota = gerarRotaDesconhecido();
                    if(Rota == null){
                        inAcao = OP_LIMPAR;
                        inProximaAcao = OP_LIMPAR;
                        // Counts passes with no frontier route since the last pass that found one;
                        // a found route resets it to zero.
                        inConte++;
                    }
                    else{
                        inAcao = OP_USAR_ROTA;
                        inProximaAcao = OP_MAPEAR;
                        inConte = 0;
                    }
            }                    
            // After 100 such passes, the loop is sent to OP_FINALIZAR, which walks home and stops.
            if(inConte >= 100){
                inAcao = OP_FINALIZAR;
            }
        }
        // The environment is told the run is over once the loop exits, whatever set boFinalizar.
        meuAmbiente.finalizar();
    }
    
    @Override
    public String getNome(){
        return "jrcRobô A1";
    }
    
    @Override
    public void finalizar(){
        // run reads the flag at the top of each pass and before each route step, so it stops at
        // one of those points.
        boFinalizar = true;
    }    
    
    /**
     * Drops the first tamanho rows, where tamanho is the count removed. Robot, charger and
     * inMaiorInferior move up by tamanho so they keep naming the same cells. For example, a wall
     * found at row 3 gives tamanho 3, and that row becomes row 0.
     */
    private void matrizRetirarLinhasIniciais(int tamanho){
        byte [][] novaMatriz;   
        byte [][] novaMatriz1;   
        novaMatriz = new byte[MapeamentoAtual.length - tamanho][MapeamentoAtual[0].length];
        novaMatriz1 = new byte[MapeamentoAtual.length - tamanho][MapeamentoAtual[0].length];

        for(int i = 0; i < novaMatriz.length; i++){
            for(int j = 0; j < novaMatriz[0].length; j++){
                novaMatriz[i][j] = MapeamentoAtual[i + tamanho][j];
                novaMatriz1[i][j] = MapeamentoHistorico[i + tamanho][j];
            }
        }
        inMaiorInferior -= tamanho;
        inRoboPosicao[0] -= tamanho;
        inCarregadorPosicao[0] -= tamanho;
        
        MapeamentoAtual = novaMatriz;                
        MapeamentoHistorico = novaMatriz1;  
    }
    
    /**
     * Drops the first tamanho columns, shifting robot, charger and inMaiorDireita left by tamanho,
     * as in the row version.
     */
    private void matrizRetirarColunasIniciais(int tamanho){
        byte [][] novaMatriz;   
        byte [][] novaMatriz1;   
        novaMatriz = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length - tamanho];
        novaMatriz1 = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length - tamanho];

        for(int i = 0; i < novaMatriz.length; i++){
            for(int j = 0; j < novaMatriz[0].length; j++){
                novaMatriz[i][j] = MapeamentoAtual[i][j + tamanho];
                novaMatriz1[i][j] = MapeamentoHistorico[i][j + tamanho];
            }
        }
        inMaiorDireita -= tamanho;
        inRoboPosicao[1] -= tamanho;
        inCarregadorPosicao[1] -= tamanho;
                
        MapeamentoAtual = novaMatriz;                
        MapeamentoHistorico = novaMatriz1;
    }
    
    /**
     * Here tamanho is the new height, not the count removed; rows 0 to tamanho-1 are kept. For
     * example, a wall at row 6 leads to a call with 7. No stored index refers to a removed row, so
     * nothing is shifted.
     */
    private void matrizRetirarLinhasFinais(int tamanho){
        byte [][] novaMatriz;   
        byte [][] novaMatriz1;   
        novaMatriz = new byte[tamanho][MapeamentoAtual[0].length];
        novaMatriz1 = new byte[tamanho][MapeamentoAtual[0].length];

        for(int i = 0; i < novaMatriz.length; i++){
            for(int j = 0; j < novaMatriz[0].length; j++){
                novaMatriz[i][j] = MapeamentoAtual[i][j];
                novaMatriz1[i][j] = MapeamentoHistorico[i][j];
            }
        }

        MapeamentoAtual = novaMatriz;                
        MapeamentoHistorico = novaMatriz1;
    }
    
    /**
     * tamanho is the new width; columns 0 to tamanho-1 are kept, and no stored index needs
     * shifting.
     */
    private void matrizRetirarColunasFinais(int tamanho){
        byte [][] novaMatriz;   
        byte [][] novaMatriz1;   
        novaMatriz = new byte[MapeamentoAtual.length][tamanho];
        novaMatriz1 = new byte[MapeamentoAtual.length][tamanho];

        for(int i = 0; i < novaMatriz.length; i++){
            for(int j = 0; j < novaMatriz[0].length; j++){
                novaMatriz[i][j] = MapeamentoAtual[i][j];
                novaMatriz1[i][j] = MapeamentoHistorico[i][j];
            }
        }

        MapeamentoAtual = novaMatriz;                
        MapeamentoHistorico = novaMatriz1;
    }
    
    /**
     * Adds tamanho columns on the right. New cells are 0 (unknown) by Java's array default, and
     * existing cells keep their indices.
     */
    private void matrizIncluirColunasFinais(int tamanho){
        byte [][] novaMatriz;   
        byte [][] novaMatriz1;   
        novaMatriz = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length + tamanho];
        novaMatriz1 = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length + tamanho];

        for(int i = 0; i < MapeamentoAtual.length; i++){
            for(int j = 0; j < MapeamentoAtual[0].length; j++){
                novaMatriz[i][j] = MapeamentoAtual[i][j];
                novaMatriz1[i][j] = MapeamentoHistorico[i][j];
            }
        }

        MapeamentoAtual = novaMatriz;                
        MapeamentoHistorico = novaMatriz1;
    }
    
    /**
     * Adds tamanho unknown columns on the left by copying old column j to j + tamanho. Robot,
     * charger and inMaiorDireita are shifted by the same amount.
     */
    private void matrizIncluirColunasIniciais(int tamanho){
        byte [][] novaMatriz;   
        byte [][] novaMatriz1;   
        novaMatriz = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length + tamanho];
        novaMatriz1 = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length + tamanho];

        for(int i = 0; i < MapeamentoAtual.length; i++){
            for(int j = 0; j < MapeamentoAtual[0].length; j++){
                novaMatriz[i][j + tamanho] = MapeamentoAtual[i][j];
                novaMatriz1[i][j + tamanho] = MapeamentoHistorico[i][j];
            }
        }

        MapeamentoAtual = novaMatriz;                
        MapeamentoHistorico = novaMatriz1;
        inMaiorDireita += tamanho;
        inRoboPosicao[1] += tamanho;
        inCarregadorPosicao[1] += tamanho;
    }
    
    /**
     * Adds tamanho unknown rows at the bottom; existing indices are unchanged.
     */
    private void matrizIncluirLinhasFinais(int tamanho){
        byte [][] novaMatriz;   
        byte [][] novaMatriz1;   
        novaMatriz = new byte[MapeamentoAtual.length + tamanho][MapeamentoAtual[0].length];
        novaMatriz1 = new byte[MapeamentoAtual.length + tamanho][MapeamentoAtual[0].length];

        for(int i = 0; i < MapeamentoAtual.length; i++){
            for(int j = 0; j < MapeamentoAtual[0].length; j++){
                novaMatriz[i][j] = MapeamentoAtual[i][j];
                novaMatriz1[i][j] = MapeamentoHistorico[i][j];
            }
        }

        MapeamentoAtual = novaMatriz;                
        MapeamentoHistorico = novaMatriz1;
    }
    
    /**
     * Adds tamanho unknown rows at the top. The content, robot, charger and inMaiorInferior all
     * move down by tamanho.
     */
    private void matrizIncluirLinhasIniciais(int tamanho){
        byte [][] novaMatriz;   
        byte [][] novaMatriz1;   
        novaMatriz = new byte[MapeamentoAtual.length + tamanho][MapeamentoAtual[0].length];
        novaMatriz1 = new byte[MapeamentoAtual.length + tamanho][MapeamentoAtual[0].length];

        for(int i = 0; i < MapeamentoAtual.length; i++){
            for(int j = 0; j < MapeamentoAtual[0].length; j++){
                novaMatriz[i + tamanho][j] = MapeamentoAtual[i][j];
                novaMatriz1[i + tamanho][j] = MapeamentoHistorico[i][j];
            }
        }

        MapeamentoAtual = novaMatriz;                
        MapeamentoHistorico = novaMatriz1;
        inMaiorInferior += tamanho;
        inRoboPosicao[0] += tamanho;
        inCarregadorPosicao[0] += tamanho;
    }    
    
    /**
     * Looks at the cell above the robot. On row 0, one row is inserted first so that cell exists
     * and the robot moves to row 1. Only an unknown (0) cell is looked at and paid for; a known
     * cell returns 8 at no cost. The result is stored in both maps.
     */
    private int verFrente(){
        byte visao  = 8;
        
        if(inRoboPosicao[0] == 0)
            matrizIncluirLinhasIniciais(1);
        
        if(MapeamentoAtual[inRoboPosicao[0] - 1][inRoboPosicao[1]] == 0){
            visao  = ver((byte)1);
            
            MapeamentoAtual[inRoboPosicao[0] - 1][inRoboPosicao[1]] = visao;    
            MapeamentoHistorico[inRoboPosicao[0] - 1][inRoboPosicao[1]] = visao;
            // A wall seen in a new top-most row crops every row above it. For example, with the
            // robot on row 4 and a wall at row 3, three rows are removed.
            if(inMenorSuperior > inRoboPosicao[0] - 1){
                inMenorSuperior = inRoboPosicao[0] - 1;
                if(visao == 1 && inBordaSuperior > inMenorSuperior){
                    inBordaSuperior = inMenorSuperior;                    
                    matrizRetirarLinhasIniciais(inBordaSuperior);
                }
            }
        }
        return visao;
    }
    
    /**
     * Left-hand version of verFrente: a column is inserted when the robot is in column 0, and a
     * wall in a new left-most column crops the columns before it.
     */
    private int verEsquerda(){
        byte inVisao = 8;
        
        if(inRoboPosicao[1] == 0)
            matrizIncluirColunasIniciais(1);
        
        if(MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1] - 1] == 0){
            inVisao = ver((byte)3);
            
            MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1] - 1] = inVisao;    
            MapeamentoHistorico[inRoboPosicao[0]][inRoboPosicao[1] - 1] = inVisao;    

            if(inMenorEsquerda > inRoboPosicao[1] - 1){
                inMenorEsquerda = inRoboPosicao[1] - 1;
                if(inVisao == 1 && inBordaEsquerda > inMenorEsquerda){
                    inBordaEsquerda = inMenorEsquerda;
                    matrizRetirarColunasIniciais(inBordaEsquerda);
                }
            }
        }
        return inVisao;
    }
    
    /**
     * Looks at the cell below. A row is appended when the robot is on the last row, and a wall in
     * a new bottom-most row cuts the map so that row is the last one kept.
     */
    private int verCosta(){
        byte inVisao  = 8;
                
        if(inRoboPosicao[0] + 1 == MapeamentoAtual.length)
            matrizIncluirLinhasFinais(1);

        if(MapeamentoAtual[inRoboPosicao[0] + 1][inRoboPosicao[1]] == 0){
            inVisao  = ver((byte)4);
            
            MapeamentoAtual[inRoboPosicao[0] + 1][inRoboPosicao[1]] = inVisao;    
            MapeamentoHistorico[inRoboPosicao[0] + 1][inRoboPosicao[1]] = inVisao;    

            if(inMaiorInferior < inRoboPosicao[0] + 1){
                inMaiorInferior = inRoboPosicao[0] + 1;
                if(inVisao == 1 && inBordaInferior < inMaiorInferior){
                    inBordaInferior = inMaiorInferior;
                    matrizRetirarLinhasFinais(inBordaInferior + 1);
                }
            }
        }
        return inVisao;
    }

    /**
     * Looks at the cell to the right. A column is appended at the right edge, and a wall in a new
     * right-most column cuts the map so that column is the last one kept.
     */
    private int verDireita(){
        byte inVisao  = 8;
        
        if(inRoboPosicao[1] + 1 == MapeamentoAtual[0].length)
            matrizIncluirColunasFinais(1);

        if(MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1] + 1] == 0){
            inVisao  = ver((byte)2);
            
            MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1] + 1] = inVisao;    
            MapeamentoHistorico[inRoboPosicao[0]][inRoboPosicao[1] + 1] = inVisao;    

            if(inMaiorDireita < inRoboPosicao[1] + 1){
                inMaiorDireita = inRoboPosicao[1] + 1;
                if(inVisao == 1 && inBordaDireita < inMaiorDireita){
                    inBordaDireita = inMaiorDireita;
                    matrizRetirarColunasFinais(inBordaDireita + 1);
                }
            }
        }
        return inVisao;
    }
        
    /**
     * Looks in up to three directions: the current heading, then the one to its left, then the one
     * to its right. The side check overrides the others, so the right-hand side view wins whenever
     * it is neither wall (1) nor already known (8). Returns 0 when none of the three gives a usable
     * cell.
     */
    private int mapear(){
        int inVisao01 = 0, inVisao02 = 0, inVisao03 = 0;        
        int inVisao = 0;        
        // All three looks are made on each call, and each one costs a unit whenever its cell is
        // still unknown. Any look may resize the map, but robot and charger positions are shifted
        // with it.
        switch(inDirecao){
            case 1:
                inVisao01 = verFrente();
                if(inVisao01 != 1 && inVisao01 != 8 ){
                    inDirecao = 1;
                    inVisao = inVisao01;
                }

                inVisao02 = verEsquerda();
                if(( inVisao01 == 1 || inVisao01 == 8) && inVisao02 != 1 && inVisao02 != 8){
                    inDirecao = 3;
                    inVisao = inVisao02;
                } 

                inVisao03 = verDireita();
                if(inVisao03 != 1 && inVisao03 != 8){
                    inDirecao = 2;
                    inVisao = inVisao03;
                } 
                break;
            case 2:
                inVisao01 = verDireita();                
                if(inVisao01 != 1 && inVisao01 != 8){                    
                    inDirecao = 2;
                    inVisao = inVisao01;
                } 

                inVisao02 = verFrente();
                if(( inVisao01 == 1 || inVisao01 == 8) && inVisao02 != 1 && inVisao02 != 8){
                    inDirecao = 1;
                    inVisao = inVisao02;
                }

                inVisao03 = verCosta();
                if(inVisao03 != 1 && inVisao03 != 8){
                    inDirecao = 4;
                    inVisao = inVisao03;
                } 
                break;
            case 3:
                inVisao01 = verEsquerda();                
                if(inVisao01 != 1 && inVisao01 != 8){
                    inDirecao = 3;
                    inVisao = inVisao01;
                }

                inVisao02 = verCosta();
                if(( inVisao01 == 1 || inVisao01 == 8) && inVisao02 != 1 && inVisao02 != 8){
                    inDirecao = 4;
                    inVisao = inVisao02;
                }

                inVisao03 = verFrente();
                if(inVisao03 != 1 && inVisao03 != 8){
                    inDirecao = 1;
                    inVisao = inVisao03;
                }
                break;
            case 4:
                inVisao01 = verCosta();                
                if(inVisao01 != 1 && inVisao01 != 8){
                    inDirecao = 4;
                    inVisao = inVisao01;
                }

                inVisao02 = verDireita();
                if(( inVisao01 == 1 || inVisao01 == 8) && inVisao02 != 1 && inVisao02 != 8){
                    inDirecao = 2;
                    inVisao = inVisao02;
                }

                inVisao03 = verEsquerda();
                if(inVisao03 != 1 && inVisao03 != 8){
                    inDirecao = 3;
                    inVisao = inVisao03;
                }
                break;
        }
        return inVisao;
    }
    
    /**
     * Looks for a known, passable cell next to an unknown one; beyond the map's edge counts as
     * unknown. It scans from the right edge for cells with unknown on their left, then from the
     * left for unknown on the right, then from the top for unknown below, then from the bottom for
     * unknown above. Within the first line that has a match, the cell nearest the charger wins.
     * inDirecao is set to face the unknown side. Returns null when no frontier is left.
     */
    private jrcRota gerarRotaDesconhecido(){
        int []coordenada = null;
        int inMenorDistancia = Integer.MAX_VALUE;
        for(int j = MapeamentoAtual[0].length - 1; j >= 0 && coordenada == null; j--)
            for(int i = 0; i < MapeamentoAtual.length; i++){
                if( MapeamentoAtual[i][j] != 1 &&
                    MapeamentoAtual[i][j] != 8 &&
                    MapeamentoAtual[i][j] != 0 &&
                    (j == 0 || MapeamentoAtual[i][j - 1] == 0)){

                    // The distance from the charger is truncated to int. With a strict >, a tie
                    // keeps the cell found first; here that is the one in the lower row index of
                    // the column.
                    int inDistancia = (int)jrcRota.calcularDistancia(inCarregadorPosicao, new int[]{i, j});

                    if(inMenorDistancia > inDistancia){                            
                        coordenada = new int[]{i , j};
                        inDirecao = 3;
                        inMenorDistancia = inDistancia;
                    }
                }
            }

        // Second scan, from the left edge, for cells whose right neighbour is unknown or that sit
        // on the right edge; inDirecao becomes 2.
        if(coordenada == null){
            inMenorDistancia = Integer.MAX_VALUE;
            for(int j = 0; j < MapeamentoAtual[0].length && coordenada == null; j++)
                for(int i = 0; i < MapeamentoAtual.length; i++){
                    if( MapeamentoAtual[i][j] != 1 &&
                        MapeamentoAtual[i][j] != 8 &&
                        MapeamentoAtual[i][j] != 0 &&
                        (j == MapeamentoAtual[0].length - 1 || MapeamentoAtual[i][j + 1] == 0)){

                        int inDistancia = (int)jrcRota.calcularDistancia(inCarregadorPosicao, new int[]{i, j});

                        if(inMenorDistancia > inDistancia){                            
                            coordenada = new int[]{i, j};
                            inDirecao = 2;
                            inMenorDistancia = inDistancia;
                        }
                    }
                }
        }

        // Third scan, from the top, for cells with unknown below or on the last row; inDirecao
        // becomes 4.
        if(coordenada == null){
            inMenorDistancia = Integer.MAX_VALUE;
            for(int i = 0; i < MapeamentoAtual.length && coordenada == null; i++)
                for(int j = 0; j < MapeamentoAtual[0].length; j++){
                    if( MapeamentoAtual[i][j] != 1 &&
                        MapeamentoAtual[i][j] != 8 &&
                        MapeamentoAtual[i][j] != 0 &&
                        (i == MapeamentoAtual.length - 1 || MapeamentoAtual[i + 1][j] == 0)){

                        int inDistancia = (int)jrcRota.calcularDistancia(inCarregadorPosicao, new int[]{i, j});

                        if(inMenorDistancia > inDistancia){
                            coordenada = new int[]{i, j};
                            inDirecao = 4;
                            inMenorDistancia = inDistancia;
                        }
                    }
                }
        }

        // Last scan, from the bottom, for cells with unknown above or on row 0; inDirecao becomes
        // 1.
        if(coordenada == null){
            inMenorDistancia = Integer.MAX_VALUE;
            for(int i = MapeamentoAtual.length - 1; i >= 0 && coordenada == null; i--)
                for(int j = 0; j < MapeamentoAtual[0].length; j++){
                    if( MapeamentoAtual[i][j] != 1 &&
                        MapeamentoAtual[i][j] != 8 &&
                        MapeamentoAtual[i][j] != 0 &&
                        (i == 0 || MapeamentoAtual[i - 1][j] == 0)){

                        int inDistancia = (int)jrcRota.calcularDistancia(inCarregadorPosicao, new int[]{i, j});

                        if(inMenorDistancia > inDistancia){                            
                            coordenada = new int[]{i, j};
                            inDirecao = 1;
                            inMenorDistancia = inDistancia;
                        }
                    }
                }                                
        }

        if(coordenada == null){
            return null;
        }
        else{

            // The route goes from the robot's cell. It is null when the search cannot reach the
            // chosen cell, and the caller treats that the same as no frontier.
            return calcularRota(new int[]{inRoboPosicao[0], inRoboPosicao[1]}, coordenada);
        }
    }
    
    // breadth-first search over the known cells, moving in 8 directions
    private jrcRota calcularRota(int [] coordAtual, int [] coordDestino){
        jrcRota rota = null;
        // Cells are marked when first reached so each is queued at most once; the start is marked
        // to keep routes from looping back. Only cells known to be passable (not 0, 1 or 8) are
        // entered, so the destination itself must be a known passable cell or the result is null.
        // A route from a cell to itself is that one cell.
        if(new jrcRota(coordAtual).eDestino(coordDestino))
            return new jrcRota(coordAtual);
        // Sized to the map as it is now, so both coordinates must lie inside the current map.
        boolean [][] boVisitado = new boolean[MapeamentoAtual.length][MapeamentoAtual[0].length];
        boVisitado[coordAtual[0]][coordAtual[1]] = true;
        LinkedList lisRotasPrincipais = null;
        // lisRotasAuxiliares collects the routes for the next level of the search, and each pass
        // of the loop below makes it the current level.
        LinkedList lisRotasAuxiliares = new LinkedList();
        jrcRota [] rotaAtual01 = new jrcRota[8];
        int [] coordenada;
        
        // The first level is built one cell from the start in the order down, down-left,
        // down-right, up, up-left, up-right, left, right. Each level uses this same order, which
        // decides which of several equally short routes is found first.
        coordenada = new int[]{coordAtual[0] + 1, coordAtual[1]};
        rotaAtual01[0] = new jrcRota(coordenada);
        coordenada = new int[]{coordAtual[0] + 1, coordAtual[1] - 1};
        rotaAtual01[1] = new jrcRota( coordenada);
        coordenada = new int[]{coordAtual[0] + 1, coordAtual[1] + 1};
        rotaAtual01[2] = new jrcRota(coordenada);
        coordenada = new int[]{coordAtual[0] - 1, coordAtual[1]};
        rotaAtual01[3] = new jrcRota(coordenada);
        coordenada = new int[]{coordAtual[0] - 1, coordAtual[1] - 1};
        rotaAtual01[4] = new jrcRota(coordenada);
        coordenada = new int[]{coordAtual[0] - 1, coordAtual[1] + 1};
        rotaAtual01[5] = new jrcRota(coordenada);
        coordenada = new int[]{coordAtual[0], coordAtual[1] - 1};
        rotaAtual01[6] = new jrcRota( coordenada);
        coordenada = new int[]{coordAtual[0], coordAtual[1] + 1};
        rotaAtual01[7] = new jrcRota(coordenada);
        
        // A neighbour is kept when it is inside the map, not yet reached and known passable;
        // reaching the destination ends this level at once.
        for(int j = 0; j < 8; j++){
            int [] coordObj;            
            coordObj = rotaAtual01[j].getUltimaCoordenada();
            if(coordObj[0] >= 0 && coordObj[1] >=0 &&
               coordObj[0] < MapeamentoAtual.length && coordObj[1] < MapeamentoAtual[0].length &&
               !boVisitado[coordObj[0]][coordObj[1]] &&
               MapeamentoAtual[coordObj[0]][coordObj[1]] != 1 &&
               MapeamentoAtual[coordObj[0]][coordObj[1]] != 8 &&
               MapeamentoAtual[coordObj[0]][coordObj[1]] != 0){
                boVisitado[coordObj[0]][coordObj[1]] = true;
                if(rotaAtual01[j].eDestino(coordDestino)){
                    rota = rotaAtual01[j];
                    break;
                }
                else{
                    lisRotasAuxiliares.add(rotaAtual01[j]);
                }
            }
        }
        
        // Level-by-level expansion: every route of the current level is tried in all eight
        // directions. The loop ends when a route reaches the destination, or returns null when the
        // next level is empty.
        do{
            lisRotasPrincipais = lisRotasAuxiliares;
            lisRotasAuxiliares = new LinkedList();
            for(int i = 0; i < lisRotasPrincipais.size(); i++){    
                jrcRota rotaAtual = (jrcRota)lisRotasPrincipais.get(i);
                for(int j = 0; j < 8; j++){
                    // Eight copies of the current route are made from its coordinates, and each is
                    // extended by one cell below.
                    rotaAtual01[j] = new jrcRota(rotaAtual.getRota());
                }
                // Each copy gets one more cell, offset from its last cell by the same eight steps
                // and in the same order as the first level.
                coordenada = rotaAtual01[0].getUltimaCoordenada();
                coordenada[0]++;
                rotaAtual01[0].addCoordenada(coordenada);
                coordenada = rotaAtual01[1].getUltimaCoordenada();
                coordenada[0]++;
                coordenada[1]--;
                rotaAtual01[1].addCoordenada(coordenada);
                coordenada = rotaAtual01[2].getUltimaCoordenada();
                coordenada[0]++;
                coordenada[1]++;
                rotaAtual01[2].addCoordenada(coordenada);
                coordenada = rotaAtual01[3].getUltimaCoordenada();
                coordenada[0]--;
                rotaAtual01[3].addCoordenada(coordenada);
                coordenada = rotaAtual01[4].getUltimaCoordenada();
                coordenada[0]--;
                coordenada[1]--;
                rotaAtual01[4].addCoordenada(coordenada);
                coordenada = rotaAtual01[5].getUltimaCoordenada();
                coordenada[0]--;
                coordenada[1]++;
                rotaAtual01[5].addCoordenada(coordenada);
                coordenada = rotaAtual01[6].getUltimaCoordenada();
                coordenada[1]--;
                rotaAtual01[6].addCoordenada(coordenada);
                coordenada = rotaAtual01[7].getUltimaCoordenada();
                coordenada[1]++;
                rotaAtual01[7].addCoordenada(coordenada);
                for(int j = 0; j < 8; j++){
                    int [] coordObj;
                    coordObj = rotaAtual01[j].getUltimaCoordenada();
                    if(coordObj[0] >= 0 && coordObj[1] >= 0 &&
                       coordObj[0] < MapeamentoAtual.length && coordObj[1] < MapeamentoAtual[0].length &&
                       !boVisitado[coordObj[0]][coordObj[1]] &&
                       MapeamentoAtual[coordObj[0]][coordObj[1]] != 1 &&
                       MapeamentoAtual[coordObj[0]][coordObj[1]] != 8 &&
                       MapeamentoAtual[coordObj[0]][coordObj[1]] != 0){
                        boVisitado[coordObj[0]][coordObj[1]] = true;
                        if(rotaAtual01[j].eDestino(coordDestino)){
                            rota = rotaAtual01[j];
                            break;
                        }
                        else{
                            lisRotasAuxiliares.add(rotaAtual01[j]);
                        }
                    }
                }
                // Once a route reaches the destination, the rest of this level is skipped.
                if(rota != null)
                    break;
            }                        
        }
        while(rota == null && lisRotasAuxiliares.size()>0);
        return rota;
    } 
    
    private byte ver(byte direcao){
        inNivelBateria--;
        // The look costs one unit before the environment answers, and the byte it returns is
        // written directly as a map code.
        return meuAmbiente.ver(direcao);
    }
    
    private void limpar(){            
        // mapMaterial maps a 1-based Integer key to {row, column, distance from charger}.
        // mapColetores maps a Byte material code to a collector's {row, column}; if two collectors
        // of one kind are seen, the later one in scan order wins.
        HashMap mapMaterial = new HashMap();
        HashMap mapColetores = new HashMap();
        
        // After the scan, inIndice is one past the last key, so there are inIndice - 1 materials.
        int inIndice = 1;
        for(int i = 0; i < MapeamentoAtual.length; i++)
            for(int j = 0; j < MapeamentoAtual[0].length; j++){
                // the unseen cells of the outer ring become wall; a cell seen there keeps its code
                if((i == 0 || j == 0 || i == MapeamentoAtual.length - 1 || j == MapeamentoAtual[0].length - 1) &&
                   (MapeamentoAtual[i][j] == 0 || MapeamentoAtual[i][j] == 8)){
                    MapeamentoAtual[i][j] = 1;
                    MapeamentoHistorico[i][j] = 1;
                }
                
                if( MapeamentoAtual[i][j] == 3 ||
                    MapeamentoAtual[i][j] == 6 ||
                    MapeamentoAtual[i][j] == 5 ||
                    MapeamentoAtual[i][j] == 4 ||
                    MapeamentoAtual[i][j] == 7){

                        // The distance from the charger is truncated to int and stored as the
                        // third element; the sort uses it.
                        double douDistantcia = jrcRota.calcularDistancia(inCarregadorPosicao, new int[]{i, j});
                        int [] coordenda = new int[]{i, j, (int)douDistantcia};
                        mapMaterial.put(inIndice++, coordenda);
                }

                // collectors are keyed by the material code they accept
                switch(MapeamentoAtual[i][j]){
                    case 10:
                        // The key is a Byte, matching the byte map values and byte loop variables
                        // used in the later lookups. An Integer key would never match them.
                        mapColetores.put((byte)3, new int[]{i, j});
                        break;
                    case 11:
                        mapColetores.put((byte)6, new int[]{i, j});
                        break;
                    case 12:
                        mapColetores.put((byte)4, new int[]{i, j});
                        break;
                    case 13:
                        mapColetores.put((byte)7, new int[]{i, j});
                        break;
                    case 14:
                        mapColetores.put((byte)5, new int[]{i, j});
                        break;
                }
            }

        // sort materials by distance to the charger, farthest first
        for(int i = 1; i < inIndice - 1; i++){
            int [] coordenda01 = (int [])mapMaterial.get(i);
            for(int j = i + 1; j < inIndice; j++){                
                int [] coordenda02 = (int [])mapMaterial.get(j);
                // Exchange sort, descending by distance. For example, distances 3, 7, 5 become 7,
                // 3, 5 at i = 1, then 7, 5, 3 at i = 2.
                if(coordenda02[2] > coordenda01[2]){
                    int [] coordenadaAux = {coordenda01[0], coordenda01[1], coordenda01[2]};
                    mapMaterial.put(i, coordenda02);
                    mapMaterial.put(j, coordenadaAux);
                    coordenda01 = coordenda02;
                }
            }
        }
        
        // Planning simulates the run: ultimaCoordenada is where the robot will be after the routes
        // planned so far.
        int [] ultimaCoordenada = {inRoboPosicao[0], inRoboPosicao[1]};
        // Simulated battery. Each planned route costs its length plus one for the action at its
        // end, and a planned charger trip resets it to the maximum.
        int inNivelBateriaTemporario = inNivelBateria;    
        // Indexed directly by material code 3 to 7, while 0 to 2 are unused. It starts from what
        // the bin holds now and counts planned pickups.
        int [] inMateriais = {0, 0, 0, inQtdMetal, inQtdPlastico, inQtdPapel, inQtdOrganico, inQtdVidro};
        lisLimpeza = new LinkedList();
        // Materials are visited in sorted order, farthest from the charger first.
        for(int i = 1; i < inIndice; i++){
            jrcRota rotaAssistente = null;
            jrcRota rotaCarregador = null;
            // a material whose collector was never seen is left where it lies
            int [] coordMaterial = (int [])mapMaterial.get(i);
            // The map value is a byte, so it autoboxes to Byte and matches mapColetores' keys.
            if(mapColetores.get(MapeamentoAtual[coordMaterial[0]][coordMaterial[1]]) == null)
                continue;

            // Uses the same equality as cheio. With a full bin, a collector trip is planned first,
            // or else the pickup at the end of this route would be skipped.
            if(inMateriais[3] + inMateriais[6] + inMateriais[5] + inMateriais[4] + inMateriais[7]== inCambaCapacidade){
                // The loop below picks the largest of inMateriais[3..7] among the materials whose
                // collector was seen, checked in the order 6, 3, 5, 4, 7; on ties the earlier-checked
                // code is kept.
                byte indiceColeto = 0;
                for(byte codigo : new byte[]{6, 3, 5, 4, 7})
                    if(mapColetores.get(codigo) != null && (indiceColeto == 0 || inMateriais[codigo] > inMateriais[indiceColeto]))
                        indiceColeto = codigo;

                // The planned route ends on the collector, so running it unloads there; that count
                // is zeroed in the simulation.
                rotaAssistente = calcularRota(ultimaCoordenada, (int [])mapColetores.get(indiceColeto));                   
                inMateriais[indiceColeto] = 0;

                // The way home is measured from the collector, to judge whether the battery lasts
                // for this trip.
                rotaCarregador = calcularRota(rotaAssistente.getUltimaCoordenada(), inCarregadorPosicao);              
                
                // When the simulated battery is below trip plus way home plus 20, a route to the
                // charger is planned first. The simulated battery is reset, and the trip is
                // re-planned from the charger.
                if(inNivelBateriaTemporario < rotaCarregador.getTamanho() + rotaAssistente.getTamanho() + 20){
                    rotaCarregador = calcularRota(ultimaCoordenada, inCarregadorPosicao);
                    lisLimpeza.add(rotaCarregador);
                    inNivelBateriaTemporario = inNivelBateriaMaximo;
                    rotaAssistente = calcularRota(inCarregadorPosicao, (int [])mapColetores.get(indiceColeto));
                }
                
                ultimaCoordenada = rotaAssistente.getUltimaCoordenada();
                lisLimpeza.add(rotaAssistente);
                inNivelBateriaTemporario -= rotaAssistente.getTamanho() + 1;
            }

            // The route ends on the material cell, so running it triggers the pickup in run.
            rotaAssistente = calcularRota(ultimaCoordenada, new int[]{coordMaterial[0], coordMaterial[1]});
            rotaCarregador = calcularRota(rotaAssistente.getUltimaCoordenada(), inCarregadorPosicao);            
            
            // Same reserve rule as for collectors. For example, battery 50, a 12-cell route to the
            // material and a 25-cell way home give 50 < 57, so a charger trip comes first.
            if(inNivelBateriaTemporario < rotaCarregador.getTamanho() + rotaAssistente.getTamanho() + 20){
                rotaCarregador = calcularRota(ultimaCoordenada, inCarregadorPosicao);
                lisLimpeza.add(rotaCarregador);
                inNivelBateriaTemporario = inNivelBateriaMaximo;
                rotaAssistente = calcularRota(inCarregadorPosicao, new int[]{coordMaterial[0], coordMaterial[1]});
            }
            
            // The next route of the plan starts where this one ends.
            ultimaCoordenada = rotaAssistente.getUltimaCoordenada();
            lisLimpeza.add(rotaAssistente);
            inNivelBateriaTemporario -= rotaAssistente.getTamanho() + 1;
            
            // Counts the planned pickup against the material's own code, so later full-bin checks
            // and final unloads see it.
            inMateriais[MapeamentoAtual[coordMaterial[0]][coordMaterial[1]]]++;            
        }
        
        // After all materials are planned, every bin that still holds something gets a final
        // collector trip, in code order 3 to 7, when its collector was seen.
        for(byte i = 3; i <=7; i ++){
            // Final unload pass, using the same reserve rule, for every bin count still above
            // zero.
            int [] inColetorTemporario = null;
            jrcRota rotaAssistente = null;
            jrcRota rotaCarregador = null;
            // i is a byte here, so the lookup autoboxes to Byte like the keys; a material whose
            // collector was never seen keeps its count and gets no trip.
            if( inMateriais[i] != 0 && mapColetores.get(i) != null){
                rotaAssistente = calcularRota(ultimaCoordenada, (int [])mapColetores.get(i));
                inColetorTemporario = (int [])mapColetores.get(i);
                inMateriais[i] = 0;
                
                rotaCarregador = calcularRota(rotaAssistente.getUltimaCoordenada(), inCarregadorPosicao);
                
                if(inNivelBateriaTemporario < rotaCarregador.getTamanho() + rotaAssistente.getTamanho() + 20){
                    rotaCarregador = calcularRota(ultimaCoordenada, inCarregadorPosicao);
                    lisLimpeza.add(rotaCarregador);
                    inNivelBateriaTemporario = inNivelBateriaMaximo;
                    rotaAssistente = calcularRota(inCarregadorPosicao, inColetorTemporario);
                }
                
                ultimaCoordenada = rotaAssistente.getUltimaCoordenada();
                lisLimpeza.add(rotaAssistente);
                inNivelBateriaTemporario -= rotaAssistente.getTamanho() + 1;
            }   
        }        
    }
    
    private boolean cheio(){        
        // Every pickup is guarded by this test and adds one, so with a non-negative capacity the
        // sum reaches the capacity exactly rather than passing it.
        if(inQtdMetal + inQtdOrganico + inQtdPapel + inQtdPlastico + inQtdVidro == inCambaCapacidade){
            return true;
        }
        return false;
    }
}
