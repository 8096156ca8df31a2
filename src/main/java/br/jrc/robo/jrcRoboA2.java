package br.jrc.robo;

import br.jrc.mp.lib.Ambiente;
import br.jrc.mp.lib.Robo;

import java.util.HashMap;
import java.util.LinkedList;

public class jrcRoboA2 implements Robo {

	/** Ambiente onde o robô atua. */
	private Ambiente meuAmbiente = null;

	/** Mapeamento do ambiente feito pelo robô de acordo com a sua visão. */
	private byte MapeamentoAtual[][] = new byte[5][5];

	/** Mapeamento do ambiente feito pelo robô ao longo do histórico de ações. */
	private byte MapeamentoHistorico[][] = new byte[5][5];

	/** Determinará quando o robô deverá finalizar. */
	private boolean boFinalizar = false;

	/** Demarca a borda de forma definitiva. */
	private int inBordaSuperior = 100000; // Número arbitrário para objeto borda.
	/** Demarca a menor borda identificada; para mapeamento da matriz. */
	private int inMenorSuperior = inBordaSuperior;
	/** Demarca a borda de forma definitiva. */
	private int inBordaEsquerda = 100000; // Número arbitrário para objeto borda.
	/** Demarca a menor borda identificada; para mapeamento da matriz. */
	private int inMenorEsquerda = inBordaEsquerda;
	/** Demarca a borda de forma definitiva. */
	private int inBordaInferior = -100000; // Número arbitrário para objeto borda.
	/** Demarca a maior borda identificada; para mapeamento da matriz. */
	private int inMaiorInferior = inBordaInferior;
	/** Demarca a borda de forma definitiva. */
	private int inBordaDireita = -100000; // Número arbitrário para objeto borda.
	/**
	 * Demarca a maior borda identificada; para mapeamento da matriz.
	 */ private int inMaiorDireita = inBordaDireita;

	/** Quantidade de bateria suficiente, além do necessário, para chegar ao carregador. */
	private int inTolerancia = 30;

	/** Porcentagem que será aplicado no nível máximo da bateria para tolerância. */
	private final double douTolerancia = 0.05;

	/** Armazenará a posição atual do robô no ambiente. */
	private int inRoboPosicao[] = { 2, 2 }; // Posição inicial do robô no ambiente.
	/** Armazenará a posição atual do carregador no ambiente. */
	private int inCarregadorPosicao[] = { inRoboPosicao[0], inRoboPosicao[1] }; // O carregador começa na posição inicial do robô.
	private jrcRota Rota = null;

	private static final int OP_MAPEAR = 1;
	private static final int OP_FINALIZAR = 2;
	private static final int OP_USAR_ROTA = 3;
	private static final int OP_LIMPAR = 4;
	/**
	 * Armazenará a orientação atual do robô, onde 1 é em direção ao topo da matriz, 2 é em direção à direita da matriz, 3 é em direção à esquerda da matriz e 4 é em
	 * direção a base da matriz.
	 */
	private int inDirecao = 1;

	/** Armazenará o nível atual de bateria do robô. */
	private int inNivelBateria;

	// Inicialização dos grupos de lixos.
	/** Quantidade de lixo papel que o robô possui. */
	private int inQtdPapel = 0;

	/** Quantidade de lixo vidro que o robô possui. */
	private int inQtdVidro = 0;

	/** Quantidade de lixo plastico que o robô possui. */
	private int inQtdPlastico = 0;

	/** Quantidade de lixo metal que o robô possui. */
	private int inQtdMetal = 0;

	/** Quantidade de lixo organico que o robô possui. */
	private int inQtdOrganico = 0;

	private int inCambaCapacidade;
	private int inNivelBateriaMaximo;
	private LinkedList lisLimpeza = null;
	private int indiceLimpeza;

	/**
	 * Ambiente onde o robô atua.
	 * 
	 * @param amb
	 */
	public void setAmbiente(Ambiente amb) {
		meuAmbiente = amb;
	}

	/**
	 * Mapeamento do ambiente feito pelo robô de acordo com a sua visão.
	 * 
	 * @return Mapeamento do ambiente feito pelo robô de acordo com a sua visão.
	 */
	public byte[][] getMapeamento() {
		return MapeamentoAtual;
	}

	/**
	 * Mapeamento do ambiente feito pelo robô ao longo do histórico de ações.
	 * 
	 * @return Mapeamento do ambiente feito pelo robô ao longo do histórico de ações.
	 */
	public byte[][] getMapeamentoLimpeza() {
		return MapeamentoHistorico;
	}

	/**
	 * O robô irá andar em uma determinada direção.
	 * 
	 * @param direcao Direção que o robô deverá andar: 1 para cima; 2 para a direita; 3 para a esquerda; 4 para baixo; 5 a 8 nas diagonais.
	 * @return Verdadeiro se o robô posde andar na determinada direção. Falso caso algo bloqueie o robô.
	 */
	private boolean andar(int direcao) {
		boolean boRetorno = false;
		switch (direcao) {
		case 1:
			if (meuAmbiente.andar((byte) 1, MapeamentoAtual, MapeamentoHistorico)) {
				// Row 0 is the top of the matrix, so moving up lowers the row index and moving
				// down raises it.
				inRoboPosicao[0]--; // Seguindo o plano cartesiano, o robô está andando para cima (y).
				boRetorno = true;
			}
			break;
		case 4:
			if (meuAmbiente.andar((byte) 4, MapeamentoAtual, MapeamentoHistorico)) {
				inRoboPosicao[0]++; // Seguindo o plano cartesiano, o robô está andando para baixo (negativo de y).
				boRetorno = true;
			}
			break;
		case 3:
			if (meuAmbiente.andar((byte) 3, MapeamentoAtual, MapeamentoHistorico)) {
				inRoboPosicao[1]--; // Seguindo o plano cartesiano, o robô está andando para a esquerda.
				boRetorno = true;
			}
			break;
		case 2:
			if (meuAmbiente.andar((byte) 2, MapeamentoAtual, MapeamentoHistorico)) {
				inRoboPosicao[1]++; // Seguindo o plano cartesiano, o robô está andando para a direita.
				boRetorno = true;
			}
			break;
		case 5:
			if (meuAmbiente.andar((byte) 5, MapeamentoAtual, MapeamentoHistorico)) {
				inRoboPosicao[0]--; // Seguindo o plano cartesiano, o robô está andando para cima (y), diagonal.
				inRoboPosicao[1]++; // Seguindo o plano cartesiano, o robô está andando para direita, diagonal.
				boRetorno = true;
			}
			break;
		case 6:
			// Andando na diagonal para cima e à esquerda.
			if (meuAmbiente.andar((byte) 6, MapeamentoAtual, MapeamentoHistorico)) {
				inRoboPosicao[0]--; // Seguindo o plano cartesiano, o robô está andando para cima, diagonal.
				inRoboPosicao[1]--; // Seguindo o plano cartesiano, o robô está andando para esquerda, diagonal.
				boRetorno = true;
			}
			break;
		case 7:
			// Andando na diagonal para baixo e à direita.
			if (meuAmbiente.andar((byte) 7, MapeamentoAtual, MapeamentoHistorico)) {
				inRoboPosicao[0]++; // Seguindo o plano cartesiano, o robô está andando para baixo, diagonal.
				inRoboPosicao[1]++; // Seguindo o plano cartesiano, o robô está andando para direita, diagonal.
				boRetorno = true;
			}
			break;
		case 8:
			// Andando na diagonal para baixo e à esquerda.
			if (meuAmbiente.andar((byte) 8, MapeamentoAtual, MapeamentoHistorico)) {
				inRoboPosicao[0]++; // Seguindo o plano cartesiano, o robô está andando para baixo, diagonal.
				inRoboPosicao[1]--; // Seguindo o plano cartesiano, o robô está andando para esquerda, diagonal.
				boRetorno = true;
			}
			break;
		}
		// A step costs one unit of battery even if the environment refused the move.
		inNivelBateria--;
		return boRetorno;
	}

	/**
	 * Representa a ação de o robô em andar, analisar, agir e pesquisar até que todas as tarefas sejam realizadas e tenha que finalizar.
	 */
	public void run() {
		int inConte = 0;
		inDirecao = 1;

		// 9 marks the charger cell, which starts under the robot; both maps record it.
		MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 9;
		MapeamentoHistorico[inRoboPosicao[0]][inRoboPosicao[1]] = 9;

		// Número arbitrario como base pois a prinpio já sabemos as dimenções do mapa inicial.
		inMaiorDireita = inRoboPosicao[1];
		inMenorEsquerda = inRoboPosicao[1];
		inMaiorInferior = inRoboPosicao[0];
		inMenorSuperior = inRoboPosicao[0];

		int inAcao = OP_MAPEAR;
		int inProximaAcao = OP_MAPEAR;

		inNivelBateria = meuAmbiente.verNivelBateria();
		inCambaCapacidade = meuAmbiente.verNivelMaximoCacamba();
		inNivelBateriaMaximo = meuAmbiente.verNivelMaximoBateria();
		// Example: with a maximum battery of 600 the reserve is (int)(600 * 0.05) = 30.
		inTolerancia = (int) (inNivelBateriaMaximo * douTolerancia);

		while (!boFinalizar) {
			// 8 is the same code the ver* methods return for an already known cell, so a turn that
			// does not map falls into the default branch below unless mapear() sets it.
			int inVisao = 8;
			// Verificando se a bateria está em nível de retorno ao carregador, exceto durante a limpeza ou se a rota já termina no carregador.
			if (inProximaAcao != OP_LIMPAR) {
				boolean boTestarCarga = true;
				// When a route is pending, the reserve is measured from where that route ends,
				// adding its length, so the robot can still reach the charger after finishing it.
				int[] inUltimaCoordenaRota = { inRoboPosicao[0], inRoboPosicao[1] };
				int inTamanhoRota = 0;
				if (Rota != null) {
					inTamanhoRota = Rota.getTamanho();
					inUltimaCoordenaRota = Rota.getUltimaCoordenada();
					if (inCarregadorPosicao[0] == inUltimaCoordenaRota[0]
							&& inCarregadorPosicao[1] == inUltimaCoordenaRota[1])
						boTestarCarga = false;
				}

				if (boTestarCarga)
					if (inRoboPosicao[0] != inCarregadorPosicao[0] || inRoboPosicao[1] != inCarregadorPosicao[1]) {
						jrcRota rotaCarregador = calcularRota(inUltimaCoordenaRota, inCarregadorPosicao);
						if (rotaCarregador != null)
							if (inNivelBateria < (rotaCarregador.getTamanho() + inTamanhoRota) + inTolerancia) {
								// The route is recomputed from the current position because the
								// return trip replaces the pending route instead of following it.
								rotaCarregador = calcularRota(inRoboPosicao, inCarregadorPosicao);
								inProximaAcao = OP_MAPEAR;
								inAcao = OP_USAR_ROTA;
								Rota = rotaCarregador;
							}
					}
			}

			// OP_FINALIZAR, OP_USAR_ROTA and OP_LIMPAR all end in continue, so only OP_MAPEAR
			// reaches the inVisao switch below.
			switch (inAcao) {
			case OP_MAPEAR:
				inVisao = mapear();
				break;
			case OP_FINALIZAR:
				// Finaliza somente quando o robô estiver no carregador; caso contrário, segue até ele.
				if (inRoboPosicao[0] == inCarregadorPosicao[0] && inRoboPosicao[1] == inCarregadorPosicao[1]) {
					boFinalizar = true;
					continue;
				}
				Rota = calcularRota(inRoboPosicao, inCarregadorPosicao);
				inAcao = OP_USAR_ROTA;
				inProximaAcao = OP_FINALIZAR;
				continue;
			case OP_USAR_ROTA:
				// Each coordinate is one step from the previous one, so the direction is chosen by
				// comparing signs of the row and column differences. A failed move stops the route
				// and falls back to mapping.
				for (int i = 0; i < Rota.getTamanho() && !boFinalizar; i++) {
					int[] coordenada = Rota.getCoordenada(i);
					boolean boContinuar = true;
					if (inRoboPosicao[0] > coordenada[0] && inRoboPosicao[1] == coordenada[1])
						boContinuar = andar(1);
					else if (inRoboPosicao[0] < coordenada[0] && inRoboPosicao[1] == coordenada[1])
						boContinuar = andar(4);
					else if (inRoboPosicao[0] == coordenada[0] && inRoboPosicao[1] > coordenada[1])
						boContinuar = andar(3);
					else if (inRoboPosicao[0] == coordenada[0] && inRoboPosicao[1] < coordenada[1])
						boContinuar = andar(2);
					else if (inRoboPosicao[0] > coordenada[0] && inRoboPosicao[1] > coordenada[1])
						boContinuar = andar(6);
					else if (inRoboPosicao[0] > coordenada[0] && inRoboPosicao[1] < coordenada[1])
						boContinuar = andar(5);
					else if (inRoboPosicao[0] < coordenada[0] && inRoboPosicao[1] > coordenada[1])
						boContinuar = andar(8);
					else if (inRoboPosicao[0] < coordenada[0] && inRoboPosicao[1] < coordenada[1])
						boContinuar = andar(7);
					if (!boContinuar) {
						inProximaAcao = OP_MAPEAR;
						break;
					}
				}

				// After the route ends, the robot acts on the cell it stopped on: codes 10 to 14
				// unload the matching waste, 3 to 7 pick waste up and 9 recharges.
				switch (MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]]) {
				case 14:
					if (inQtdPapel > 0) {
						if (meuAmbiente.descarregarLixo()) {
							inQtdPapel = 0;
						}
						inNivelBateria--;
					}
					break;
				case 13:
					if (inQtdVidro > 0) {
						if (meuAmbiente.descarregarLixo()) {
							inQtdVidro = 0;
						}
						inNivelBateria--;
					}
					break;
				case 12:
					if (inQtdPlastico > 0) {
						if (meuAmbiente.descarregarLixo()) {
							inQtdPlastico = 0;
						}
						inNivelBateria--;
					}
					break;
				case 10:
					if (inQtdMetal > 0) {
						if (meuAmbiente.descarregarLixo()) {
							inQtdMetal = 0;
						}
						inNivelBateria--;
					}
					break;
				case 11:
					if (inQtdOrganico > 0) {
						if (meuAmbiente.descarregarLixo()) {
							inQtdOrganico = 0;
						}
						inNivelBateria--;
					}
					break;
				case 5:
					if (!cheio()) {
						if (meuAmbiente.pegarLixo()) { // Definimos que ao pegar o lixo que seja reconhecido como superfície para posterior deslocamento.
							MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
							inQtdPapel++;
						}
						inNivelBateria--;
					}
					break;
				case 7:
					if (!cheio()) {
						if (meuAmbiente.pegarLixo()) { // Definimos que ao pegar o lixo que seja reconhecido como superfício.
							MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
							inQtdVidro++; // Em todo lixo que pegamos precisamos também atualizar a quantidade que possuimos.
						}
						inNivelBateria--;
					}
					break;
				case 4:
					if (!cheio()) {
						if (meuAmbiente.pegarLixo()) { // Definimos que ao pegar o lixo que seja reconhecido como superfício.
							MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
							inQtdPlastico++;
						}
						inNivelBateria--;
					}
					break;
				case 3:
					if (!cheio()) {
						if (meuAmbiente.pegarLixo()) { // Definimos que ao pegar o lixo que seja reconhecido como superfície.
							MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
							inQtdMetal++;
						}
						inNivelBateria--;
					}
					break;
				case 6:
					if (!cheio()) {
						if (meuAmbiente.pegarLixo()) { // Definimos que ao pegar o lixo que seja reconhecido como superfície.
							MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
							inQtdOrganico++;
						}
						inNivelBateria--;
					}
					break;
				case 9:
					// On the way to finish, charging is skipped so that the stop is not delayed.
					if (inProximaAcao != OP_FINALIZAR)
						if (meuAmbiente.recarregarBateria()) { // O nível de bateria não é diminuido.
							inNivelBateria = inNivelBateriaMaximo;
						}
					break;
				}
				inAcao = inProximaAcao;
				// The route is consumed; clearing it also keeps the battery check at the top of
				// the loop from counting a finished route.
				Rota = null;
				continue;
			case OP_LIMPAR:
				// The first time, limpar() builds the whole list of routes. Each visit moves to the
				// next one, and after the last, or at once for an empty list, it goes to
				// OP_FINALIZAR, which heads to the charger.
				if (lisLimpeza == null) {
					limpar();
					indiceLimpeza = -1;
				}
				indiceLimpeza++;
				if (indiceLimpeza < lisLimpeza.size()) {
					Rota = (jrcRota) lisLimpeza.get(indiceLimpeza);
					inAcao = OP_USAR_ROTA;
					inProximaAcao = OP_LIMPAR;
				} else {
					lisLimpeza = null;
					inAcao = OP_FINALIZAR;
				}
				continue;
			}

			switch (inVisao) {
			// mapear() returns 0 when none of the three checked sides gave a new, passable cell,
			// so the robot looks for the nearest known cell next to unknown area instead.
			default: // Parede, desconhecido ou nenhuma área livre ao redor.
				Rota = gerarRotaDesconhecido();
				if (Rota == null) {
					inAcao = OP_LIMPAR;
					inProximaAcao = OP_LIMPAR;
					// Counts consecutive turns with no frontier left; it is reset whenever a
					// frontier route is found.
					inConte++;
				} else {
					inAcao = OP_USAR_ROTA;
					inProximaAcao = OP_MAPEAR;
					inConte = 0;
				}
				break;
			case 9:
				andar(inDirecao);
				if (meuAmbiente.recarregarBateria()) {
					inNivelBateria = inNivelBateriaMaximo;
				}
				break;
			case 2:
				andar(inDirecao);
				break;
			case 3:
				andar(inDirecao);
				if (!cheio()) {
					if (meuAmbiente.pegarLixo()) { // Definimos que ao pegar o lixo que seja reconhecido como superfície para posterior deslocamento.
						MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
						inQtdMetal++;
					}
					inNivelBateria--;
				}
				break;
			case 4:
				andar(inDirecao);
				if (!cheio()) {
					if (meuAmbiente.pegarLixo()) { // Definimos que ao pegar o lixo que seja reconhecido como superfície para posterior deslocamento.
						MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
						inQtdPlastico++;
					}
					inNivelBateria--;
				}
				break;
			case 7:
				andar(inDirecao);
				if (!cheio()) {
					if (meuAmbiente.pegarLixo()) { // Definimos que ao pegar o lixo que seja reconhecido como superfício.
						MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
						inQtdVidro++; // Em todo lixo que pegamos precisamos também atualizar a quantidade que possuimos.
					}
					inNivelBateria--;
				}
				break;
			case 5:
				andar(inDirecao);
				if (!cheio()) {
					if (meuAmbiente.pegarLixo()) { // Definimos que ao pegar o lixo que seja reconhecido como superfício.
						MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
						inQtdPapel++;
					}
					inNivelBateria--;
				}
				break;
			case 6:
				andar(inDirecao);
				if (!cheio()) {
					if (meuAmbiente.pegarLixo()) { // Definimos que ao pegar o lixo que seja reconhecido como superfície.
						MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1]] = 2;
						inQtdOrganico++;
					}
					inNivelBateria--;
				}
				break;

			// For the collectors the robot only unloads if the move onto the cell worked and it
			// actually holds that kind of waste.
			case 11:
				if (andar(inDirecao))
					if (inQtdOrganico > 0) {
						if (meuAmbiente.descarregarLixo()) {
							inQtdOrganico = 0;
						}
						inNivelBateria--;
					}
				break;
			case 10:
				if (andar(inDirecao))
					if (inQtdMetal > 0) {
						if (meuAmbiente.descarregarLixo()) {
							inQtdMetal = 0;
						}
						inNivelBateria--;
					}
				break;
			case 12:
				if (andar(inDirecao))
					if (inQtdPlastico > 0) {
						if (meuAmbiente.descarregarLixo()) {
							inQtdPlastico = 0;
						}
						inNivelBateria--;
					}
				break;
			case 13:
				if (andar(inDirecao))
					if (inQtdVidro > 0) {
						if (meuAmbiente.descarregarLixo()) {
							inQtdVidro = 0;
						}
						inNivelBateria--;
					}
				break;
			case 14:
				if (andar(inDirecao))
					if (inQtdPapel > 0) {
						if (meuAmbiente.descarregarLixo()) {
							inQtdPapel = 0;
						}
						inNivelBateria--;
					}
				break;
			}
			// After 100 such turns the robot gives up and returns to the charger.
			if (inConte >= 100) // Impedir looping infinito, limitando que o robô percorra todas as áreas independentes da leitura do desconhecido sem ir ao carregador.
				inAcao = OP_FINALIZAR;
		}

		meuAmbiente.finalizar();

	}

	/**
	 * Retornará o nome do robô.
	 * 
	 * @return String com o nome do robô.
	 */
	public String getNome() {
		return "jrcRobô A2";
	}

	/**
	 * Força o robô a finalizar.
	 */
	public void finalizar() {
		boFinalizar = true;
	}

	/**
	 * Retira um número definido pelo <b>tamanho</b> de linhas iniciais da matriz <b>MapeamentoAtual</b>.
	 * 
	 * @param tamanho Quantidade de linhas à serem excluidas.
	 */
	private void matrizRetirarLinhasIniciais(int tamanho) {
		// Reduzir a matriz ao identificar uma borda, eliminando a área além dela.
		byte[][] novaMatriz = new byte[MapeamentoAtual.length - tamanho][MapeamentoAtual[0].length];
		// Both maps are cut the same way so that their indices always match.
		byte[][] novaMatriz1 = new byte[MapeamentoAtual.length - tamanho][MapeamentoAtual[0].length];

		// Repassamos todo o mapeamento para a nova matriz.
		for (int i = 0; i < novaMatriz.length; i++)
			for (int j = 0; j < novaMatriz[0].length; j++) {
				novaMatriz[i][j] = MapeamentoAtual[i + tamanho][j];
				novaMatriz1[i][j] = MapeamentoHistorico[i + tamanho][j];
			}
		// Seguindo o plano cartesiano, como foram retiradas linhas da parte superior, será subtraido o tamanho de linhas retiradas do local da borda inferior, localização
		// do robô e do carregador.
		inMaiorInferior -= tamanho;
		inRoboPosicao[0] -= tamanho;
		inCarregadorPosicao[0] -= tamanho;
		// Por fim, reatribuimos a matriz para aproveitar a nova área, mantendo fora de alcance a borda que foi identificada.
		MapeamentoAtual = novaMatriz;
		MapeamentoHistorico = novaMatriz1;
	}

	/**
	 * Retira um número definido pelo <b>tamanho</b> de colunas iniciais da matriz <b>MapeamentoAtual</b>.
	 * 
	 * @param tamanho Quantidade de colunas à serem excluidas.
	 */
	private void matrizRetirarColunasIniciais(int tamanho) {
		// Reduzir a matriz ao identificar uma borda, eliminando a área além dela.
		byte[][] novaMatriz = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length - tamanho];
		byte[][] novaMatriz1 = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length - tamanho];

		// Repassamos todo o mapeamento para a nova matriz.
		for (int i = 0; i < novaMatriz.length; i++)
			for (int j = 0; j < novaMatriz[0].length; j++) {
				novaMatriz[i][j] = MapeamentoAtual[i][j + tamanho];
				novaMatriz1[i][j] = MapeamentoHistorico[i][j + tamanho];
			}
		// Seguindo o plano cartesiano, como foram retiradas colunas da parte esquerda, será subtraido o tamanho de colunas retiradas do local da borda direita, localização
		// do robô e do carregador.
		inMaiorDireita -= tamanho;
		inRoboPosicao[1] -= tamanho;
		inCarregadorPosicao[1] -= tamanho;
		// Por fim, reatribuimos a matriz para aproveitar a nova área, mantendo fora de alcance a borda que foi identificada.
		MapeamentoAtual = novaMatriz;
		MapeamentoHistorico = novaMatriz1;
	}

	/***
	 * Mantém apenas as primeiras <b>tamanho</b> linhas da matriz <b>MapeamentoAtual</b>, retirando as linhas finais.
	 * 
	 * @param tamanho Quantidade de linhas à serem mantidas.
	 */
	private void matrizRetirarLinhasFinais(int tamanho) {
		// Reduzir a matriz ao identificar uma borda, eliminando a área além dela.
		byte[][] novaMatriz = new byte[tamanho][MapeamentoAtual[0].length];
		byte[][] novaMatriz1 = new byte[tamanho][MapeamentoAtual[0].length];

		// Repassamos todo o mapeamento para a nova matriz.
		for (int i = 0; i < novaMatriz.length; i++)
			for (int j = 0; j < novaMatriz[0].length; j++) {
				novaMatriz[i][j] = MapeamentoAtual[i][j];
				novaMatriz1[i][j] = MapeamentoHistorico[i][j];
			}

		// Por fim, reatribuimos a matriz para aproveitar a nova área, mantendo fora de alcance a borda que foi identificada.
		MapeamentoAtual = novaMatriz;
		MapeamentoHistorico = novaMatriz1;
	}

	/***
	 * Mantém apenas as primeiras <b>tamanho</b> colunas da matriz <b>MapeamentoAtual</b>, retirando as colunas finais.
	 * 
	 * @param tamanho Quantidade de colunas à serem mantidas.
	 */
	private void matrizRetirarColunasFinais(int tamanho) {
		// Reduzir a matriz ao identificar uma borda, eliminando a área além dela.
		byte[][] novaMatriz = new byte[MapeamentoAtual.length][tamanho];
		byte[][] novaMatriz1 = new byte[MapeamentoAtual.length][tamanho];

		// Repassamos todo o mapeamento para a nova matriz.
		for (int i = 0; i < novaMatriz.length; i++)
			for (int j = 0; j < novaMatriz[0].length; j++) {
				novaMatriz[i][j] = MapeamentoAtual[i][j];
				novaMatriz1[i][j] = MapeamentoHistorico[i][j];
			}

		// Por fim, reatribuimos a matriz para aproveitar a nova área, mantendo fora de alcance a borda que foi identificada.
		MapeamentoAtual = novaMatriz;
		MapeamentoHistorico = novaMatriz1;
	}

	/**
	 * Inclui um número definido pelo <b>tamanho</b> de colunas para o auxliar o robô explorar desconhecidos no final da matriz <b>MapeamentoAtual</b>.
	 * 
	 * @param tamanho Quantidade de colunas para que o robô tenha espaço para explorar.
	 */
	private void matrizIncluirColunasFinais(int tamanho) {

		byte[][] novaMatriz = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length + tamanho];
		byte[][] novaMatriz1 = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length + tamanho];

		for (int i = 0; i < MapeamentoAtual.length; i++)
			for (int j = 0; j < MapeamentoAtual[0].length; j++) {
				novaMatriz[i][j] = MapeamentoAtual[i][j];
				novaMatriz1[i][j] = MapeamentoHistorico[i][j];
			}

		MapeamentoAtual = novaMatriz;
		MapeamentoHistorico = novaMatriz1;
	}

	/**
	 * Inclui um número definido pelo <b>tamanho</b> de colunas para o auxliar o robô explorar desconhecidos no inicio da matriz <b>MapeamentoAtual</b>.
	 * 
	 * @param tamanho Quantidade de colunas para que o robô tenha espaço para explorar.
	 */
	private void matrizIncluirColunasIniciais(int tamanho) {

		byte[][] novaMatriz = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length + tamanho];
		byte[][] novaMatriz1 = new byte[MapeamentoAtual.length][MapeamentoAtual[0].length + tamanho];

		for (int i = 0; i < MapeamentoAtual.length; i++)
			for (int j = 0; j < MapeamentoAtual[0].length; j++) {
				// Old cells move tamanho columns right and the new columns start at 0 (unknown);
				// positions are shifted to match.
				novaMatriz[i][j + tamanho] = MapeamentoAtual[i][j];
				novaMatriz1[i][j + tamanho] = MapeamentoHistorico[i][j];
			}

		MapeamentoAtual = novaMatriz;
		MapeamentoHistorico = novaMatriz1;

		// Seguindo o mapeamento cartesiano, a medida em que incluimos colunas iniciais, deslocamos à direita a referência da borda direita, a posição do robô
		// e a do carregador.
		inMaiorDireita += tamanho;
		inRoboPosicao[1] += tamanho;
		inCarregadorPosicao[1] += tamanho;

	}

	/**
	 * Inclui um número definido pelo <b>tamanho</b> de linhas para o auxliar o robô explorar desconhecidos no final da matriz <b>MapeamentoAtual</b>.
	 * 
	 * @param tamanho Quantidade de linhas para que o robô tenha espaço para explorar.
	 */
	private void matrizIncluirLinhasFinais(int tamanho) {
		// Definimos novas matrizes com <tamanho> linhas a mais.
		byte[][] novaMatriz = new byte[MapeamentoAtual.length + tamanho][MapeamentoAtual[0].length];
		byte[][] novaMatriz1 = new byte[MapeamentoAtual.length + tamanho][MapeamentoAtual[0].length];

		// Repassamos todo o mapeamento para a nova matriz.
		for (int i = 0; i < MapeamentoAtual.length; i++)
			for (int j = 0; j < MapeamentoAtual[0].length; j++) {
				novaMatriz[i][j] = MapeamentoAtual[i][j];
				novaMatriz1[i][j] = MapeamentoHistorico[i][j];
			}

		// Por fim, reatribuimos a matriz.
		MapeamentoAtual = novaMatriz;
		MapeamentoHistorico = novaMatriz1;
	}

	/**
	 * Inclui um número definido pelo <b>tamanho</b> de linhas para o auxliar o robô explorar desconhecidos no inicio da matriz <b>MapeamentoAtual</b>.
	 * 
	 * @param tamanho Quantidade de linhas para que o robô tenha espaço para explorar.
	 */
	private void matrizIncluirLinhasIniciais(int tamanho) {
		// Definimos novas matrizes com <tamanho> linhas a mais.
		byte[][] novaMatriz = new byte[MapeamentoAtual.length + tamanho][MapeamentoAtual[0].length];
		byte[][] novaMatriz1 = new byte[MapeamentoAtual.length + tamanho][MapeamentoAtual[0].length];
		// Repassamos todo o mapeamento para a nova matriz.
		for (int i = 0; i < MapeamentoAtual.length; i++)
			for (int j = 0; j < MapeamentoAtual[0].length; j++) {
				novaMatriz[i + tamanho][j] = MapeamentoAtual[i][j];
				novaMatriz1[i + tamanho][j] = MapeamentoHistorico[i][j];
			}
		// Por fim, reatribuimos a matriz.
		MapeamentoAtual = novaMatriz;
		MapeamentoHistorico = novaMatriz1;

		// Seguindo o mapeamento cartesiano, a medida em que incluimos linhas iniciais, deslocamos para baixo a referência da borda inferior, a posição do robô
		// e a do carregador.
		inMaiorInferior += tamanho;
		inRoboPosicao[0] += tamanho;
		inCarregadorPosicao[0] += tamanho;
	}

	/**
	 * Com base na posição a frente do robô verificará como está a área para armazenar a informação na matriz.
	 * 
	 * @return Número que representará o que o robô visualizou, ou 8 se a área já era conhecida.
	 */
	private int verFrente() {
		// 8 means the cell was already known and nothing new was seen.
		byte visao = 8;

		// The matrix grows by one row on top when the robot is on row 0, so the index -1 below is
		// always valid; the growth also shifts the robot and charger down by one.
		if (inRoboPosicao[0] == 0)
			matrizIncluirLinhasIniciais(1);

		// Verifica se o robô possui informação sobre a área a frente.
		if (MapeamentoAtual[inRoboPosicao[0] - 1][inRoboPosicao[1]] == 0) {
			visao = ver((byte) 1); // Definição de qual direção que o robô verá.
			MapeamentoAtual[inRoboPosicao[0] - 1][inRoboPosicao[1]] = visao;
			MapeamentoHistorico[inRoboPosicao[0] - 1][inRoboPosicao[1]] = visao;
			// The top border is only cut when a newly seen cell lies above every cell seen so far
			// and contains a wall (1).
			if (inMenorSuperior > inRoboPosicao[0] - 1) {
				inMenorSuperior = inRoboPosicao[0] - 1;
				if (visao == 1)
					if (inBordaSuperior > inMenorSuperior) {
						inBordaSuperior = inMenorSuperior; // Localiza o limite da região na matriz.
						// Rows above the wall are removed, which shifts the robot, the charger and
						// inMaiorInferior up by the same amount. Example: a wall at row 2 drops
						// rows 0 and 1, so the robot below it moves from row 3 to row 1.
						matrizRetirarLinhasIniciais(inBordaSuperior);
					}
			}
		}
		return visao;
	}

	/**
	 * Com base na posição a esquerda do robô verificará como está a área para armazenar a informação na matriz.
	 * 
	 * @return Número que representará o que o robô visualizou, ou 8 se a área já era conhecida.
	 */
	private int verEsquerda() {
		byte inVisao = 8;

		if (inRoboPosicao[1] == 0)
			matrizIncluirColunasIniciais(1);

		// Verifica se o robô possui informação sobre a área a esquerda.
		if (MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1] - 1] == 0) {
			inVisao = ver((byte) 3); // Definição de qual direção que o robô verá.
			MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1] - 1] = inVisao;
			MapeamentoHistorico[inRoboPosicao[0]][inRoboPosicao[1] - 1] = inVisao;
			if (inMenorEsquerda > inRoboPosicao[1] - 1) {
				inMenorEsquerda = inRoboPosicao[1] - 1;
				if (inVisao == 1)
					if (inBordaEsquerda > inMenorEsquerda) {
						inBordaEsquerda = inMenorEsquerda; // Localiza o limite da região na matriz.
						// The columns left of the wall are removed and the wall column becomes
						// column 0, as with the other borders.
						matrizRetirarColunasIniciais(inBordaEsquerda);
					}
			}

		}
		return inVisao;
	}

	/**
	 * Com base na posição a traz do robô verificará como está a área para armazenar a informação na matriz.
	 * 
	 * @return Número que representará o que o robô visualizou, ou 8 se a área já era conhecida.
	 */
	private int verCosta() {
		byte inVisao = 8;

		if (inRoboPosicao[0] + 1 == MapeamentoAtual.length)
			matrizIncluirLinhasFinais(1);

		// Verifica se o robô possui informação sobre a área atraz.
		if (MapeamentoAtual[inRoboPosicao[0] + 1][inRoboPosicao[1]] == 0) {
			inVisao = ver((byte) 4); // Definição de qual direção que o robô verá.
			MapeamentoAtual[inRoboPosicao[0] + 1][inRoboPosicao[1]] = inVisao;
			MapeamentoHistorico[inRoboPosicao[0] + 1][inRoboPosicao[1]] = inVisao;
			if (inMaiorInferior < inRoboPosicao[0] + 1) {
				inMaiorInferior = inRoboPosicao[0] + 1;
				if (inVisao == 1)
					if (inBordaInferior < inMaiorInferior) {
						inBordaInferior = inMaiorInferior; // Localiza o limite da região na matriz.
						// The wall row is kept: tamanho is the count of rows to keep, so a wall at
						// row 6 keeps rows 0 to 6.
						matrizRetirarLinhasFinais(inBordaInferior + 1);
					}
			}
		}
		return inVisao;
	}

	/**
	 * Com base na posição a direita do robô verificará como está a área para armazenar a informação na matriz.
	 * 
	 * @return Número que representará o que o robô visualizou, ou 8 se a área já era conhecida.
	 */
	private int verDireita() {
		byte inVisao = 8;

		if (inRoboPosicao[1] + 1 == MapeamentoAtual[0].length)
			matrizIncluirColunasFinais(1);

		// Verifica se o robô possui informação sobre a área a direita.
		if (MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1] + 1] == 0) {
			inVisao = ver((byte) 2); // Definição de qual direção que o robô verá.
			MapeamentoAtual[inRoboPosicao[0]][inRoboPosicao[1] + 1] = inVisao;
			MapeamentoHistorico[inRoboPosicao[0]][inRoboPosicao[1] + 1] = inVisao;
			if (inMaiorDireita < inRoboPosicao[1] + 1) {
				inMaiorDireita = inRoboPosicao[1] + 1;
				if (inVisao == 1)
					if (inBordaDireita < inMaiorDireita) {
						inBordaDireita = inMaiorDireita; // Localiza o limite da região na matriz.
						// Same as the bottom border: the wall column is kept and everything to its
						// right is discarded.
						matrizRetirarColunasFinais(inBordaDireita + 1);
					}
			}

		}
		return inVisao;
	}

	/**
	 * Fará o robô verificar quais áreas contêm desconhecido.
	 * 
	 * @return O que foi visto na direção escolhida, ou 0 se nenhuma direção estiver livre.
	 */
	private int mapear() {
		int inVisao01 = 0;
		int inVisao02 = 0;
		int inVisao03 = 0;
		int inVisao = 0;

		switch (inDirecao) {
		case 1: // O robô está com frente apontada para cima. Por tanto:

			inVisao01 = verFrente(); // Verificando o que tem a frente.
			// A side counts as a candidate only if it is not a wall (1) and was not already known
			// (8).
			if (inVisao01 != 1 && inVisao01 != 8) {
				inDirecao = 1;
				inVisao = inVisao01;
			}

			inVisao02 = verEsquerda(); // Verificando o que tem a esquerda.
			// The second side is only taken if the first was rejected, but the third side, when
			// usable, always wins over both.
			if ((inVisao01 == 1 || inVisao01 == 8) && inVisao02 != 1 && inVisao02 != 8) {
				inDirecao = 3;
				inVisao = inVisao02;
			}

			inVisao03 = verDireita(); // Verificando o que tem a direita.
			if (inVisao03 != 1 && inVisao03 != 8) {
				inDirecao = 2;
				inVisao = inVisao03;
			}

			break;
		case 2: // O robô está com frente apontada para a direita. Por tanto:

			inVisao01 = verDireita(); // Verificando o que tem a direita.
			if (inVisao01 != 1 && inVisao01 != 8) {
				inDirecao = 2;
				inVisao = inVisao01;
			}

			inVisao02 = verFrente(); // Verificando o que tem a frente.
			if ((inVisao01 == 1 || inVisao01 == 8) && inVisao02 != 1 && inVisao02 != 8) {
				inDirecao = 1;
				inVisao = inVisao02;
			}

			inVisao03 = verCosta(); // Verificando o que tem atraz.
			if (inVisao03 != 1 && inVisao03 != 8) {
				inDirecao = 4;
				inVisao = inVisao03;
			}

			break;
		case 3: // O robô está com frente apontada para a esquerda. Por tanto:

			inVisao01 = verEsquerda(); // Verificando o que tem a esquerda.
			if (inVisao01 != 1 && inVisao01 != 8) {
				inDirecao = 3;
				inVisao = inVisao01;
			}

			inVisao02 = verCosta(); // Verificando o que tem atraz.
			if ((inVisao01 == 1 || inVisao01 == 8) && inVisao02 != 1 && inVisao02 != 8) {
				inDirecao = 4;
				inVisao = inVisao02;
			}

			inVisao03 = verFrente(); // Verificando o que tem a frente.
			if (inVisao03 != 1 && inVisao03 != 8) {
				inDirecao = 1;
				inVisao = inVisao03;
			}

			break;
		case 4: // O robô está com frente apontada para baixo. Por tanto:

			inVisao01 = verCosta(); // Verificando o que tem atraz.
			if (inVisao01 != 1 && inVisao01 != 8) {
				inDirecao = 4;
				inVisao = inVisao01;
			}

			inVisao02 = verDireita(); // Verificando o que tem a direita.
			if ((inVisao01 == 1 || inVisao01 == 8) && inVisao02 != 1 && inVisao02 != 8) {
				inDirecao = 2;
				inVisao = inVisao02;
			}

			inVisao03 = verEsquerda(); // Verificando o que tem a esquerda.
			if (inVisao03 != 1 && inVisao03 != 8) {
				inDirecao = 3;
				inVisao = inVisao03;
			}
			break;

		}
		return inVisao;
	}

	/**
	 * Determinará uma rota com base em uma coordenada desconhecida.
	 * 
	 * @return Rota até a coordenada conhecida mais próxima vizinha de uma área desconhecida, ou null se não houver.
	 */
	private jrcRota gerarRotaDesconhecido() {
		int[] coordenadaFrente = null;
		int[] coordenadaCosta = null;
		int[] coordenadaDireita = null;
		int[] coordenadaEsquerda = null;

		int inMenorDistanciaEsquerda = Integer.MAX_VALUE;
		// The four scans look for a known, passable cell whose neighbour on that side is still
		// unknown (0) or beyond the map's edge, each keeping the nearest one to the robot.
		for (int j = MapeamentoAtual[0].length - 1; j >= 0; j--)
			if (coordenadaEsquerda == null)
				for (int i = 0; i < MapeamentoAtual.length; i++) {
					if (MapeamentoAtual[i][j] != 1 && MapeamentoAtual[i][j] != 8 && MapeamentoAtual[i][j] != 0)
						if (j == 0 || MapeamentoAtual[i][j - 1] == 0) {
							int inDistancia = (int) jrcRota.calcularDistancia(inRoboPosicao, new int[] { i, j });
							if (inDistancia < inMenorDistanciaEsquerda) {
								coordenadaEsquerda = new int[] { i, j };
								inMenorDistanciaEsquerda = inDistancia;
							}
						}
				}
			else
				break;

		int inMenorDistanciaDireita = Integer.MAX_VALUE;
		for (int j = 0; j < MapeamentoAtual[0].length; j++)
			if (coordenadaDireita == null)
				for (int i = 0; i < MapeamentoAtual.length; i++) {
					if (MapeamentoAtual[i][j] != 1 && MapeamentoAtual[i][j] != 8 && MapeamentoAtual[i][j] != 0)
						if (j == MapeamentoAtual[0].length - 1 || MapeamentoAtual[i][j + 1] == 0) {
							int inDistancia = (int) jrcRota.calcularDistancia(inRoboPosicao, new int[] { i, j });
							if (inDistancia < inMenorDistanciaDireita) {
								coordenadaDireita = new int[] { i, j };
								inMenorDistanciaDireita = inDistancia;
							}
						}
				}
			else
				break;

		int inMenorDistanciaCosta = Integer.MAX_VALUE;
		for (int i = 0; i < MapeamentoAtual.length; i++)
			if (coordenadaCosta == null)
				for (int j = 0; j < MapeamentoAtual[0].length; j++) {
					if (MapeamentoAtual[i][j] != 1 && MapeamentoAtual[i][j] != 8 && MapeamentoAtual[i][j] != 0)
						if (i == MapeamentoAtual.length - 1 || MapeamentoAtual[i + 1][j] == 0) {
							int inDistancia = (int) jrcRota.calcularDistancia(inRoboPosicao, new int[] { i, j });
							if (inDistancia < inMenorDistanciaCosta) {
								coordenadaCosta = new int[] { i, j };
								inMenorDistanciaCosta = inDistancia;
							}
						}
				}
			else
				break;

		int inMenorDistanciaFrente = Integer.MAX_VALUE;
		for (int i = MapeamentoAtual.length - 1; i >= 0; i--)
			if (coordenadaFrente == null)
				for (int j = 0; j < MapeamentoAtual[0].length; j++) {
					if (MapeamentoAtual[i][j] != 1 && MapeamentoAtual[i][j] != 8 && MapeamentoAtual[i][j] != 0)
						if (i == 0 || MapeamentoAtual[i - 1][j] == 0) {
							int inDistancia = (int) jrcRota.calcularDistancia(inRoboPosicao, new int[] { i, j });
							if (inDistancia < inMenorDistanciaFrente) {
								coordenadaFrente = new int[] { i, j };
								inMenorDistanciaFrente = inDistancia;
							}
						}
				}
			else
				break;

		int[] coordenada = null;
		int inMenorDistancia;
		// The nearest of the four candidates is chosen, with ties going first to the bottom scan
		// and then to the earlier winner; inDirecao is set to the side facing the unknown area.
		if (inMenorDistanciaFrente < inMenorDistanciaCosta && coordenadaFrente != null) {
			coordenada = coordenadaFrente;
			inMenorDistancia = inMenorDistanciaFrente;
			inDirecao = 1;
		} else {
			coordenada = coordenadaCosta;
			inMenorDistancia = inMenorDistanciaCosta;
			inDirecao = 4;
		}
		if (inMenorDistanciaDireita < inMenorDistancia && coordenadaDireita != null) {
			coordenada = coordenadaDireita;
			inMenorDistancia = inMenorDistanciaDireita;
			inDirecao = 2;
		}
		if (inMenorDistanciaEsquerda < inMenorDistancia && coordenadaEsquerda != null) {
			coordenada = coordenadaEsquerda;
			inDirecao = 3;
		}
		// Null here means there is no frontier left, which run() treats as the start of the
		// cleaning phase.
		if (coordenada == null)
			return null;

		return calcularRota(new int[] { inRoboPosicao[0], inRoboPosicao[1] }, coordenada);
	}

	/**
	 * Determinará a rota mais curta entre duas coordenadas, passando apenas por áreas conhecidas e livres.
	 * 
	 * @param coordAtual Posição que se deseja partir.
	 * @param coordDestino Posição que se deseja chegar.
	 * @return Coordenadas que formam a rota mais cursta até a coordenada de destino ou null se não houver rota.
	 */
	private jrcRota calcularRota(final int[] coordAtual, final int[] coordDestino) {
		jrcRota rota = null;
		// BFS over the 8 neighbours, marking cells visited when they are enqueued, so the first
		// route that reaches the destination has the fewest steps. Cells holding 0, 1 or 8 are
		// never entered; the destination itself must therefore hold some other value or no route
		// is found.
		boolean boVisitado[][] = new boolean[MapeamentoAtual.length][MapeamentoAtual[0].length];
		// A route from a cell to itself is that one cell.
		if (new jrcRota(coordAtual).eDestino(coordDestino))
			return new jrcRota(coordAtual);
		// The start cell is marked first so that no route ever steps back onto it.
		boVisitado[coordAtual[0]][coordAtual[1]] = true;

		LinkedList lisRotasPrincipais = null;
		LinkedList lisRotasAuxiliares = new LinkedList();
		jrcRota[] rotaAtual01 = new jrcRota[8];
		// Dos 8 posicinamentos possíveis para ir.
		int[] coordenada = new int[] { coordAtual[0] + 1, coordAtual[1] };
		rotaAtual01[0] = new jrcRota(coordenada); // Andando uma posição para baixo.
		coordenada = new int[] { coordAtual[0] + 1, coordAtual[1] - 1 };
		rotaAtual01[1] = new jrcRota(coordenada); // Andando uma posição para baixo e a esquerda.
		coordenada = new int[] { coordAtual[0] + 1, coordAtual[1] + 1 };
		rotaAtual01[2] = new jrcRota(coordenada); // Andando uma posição para baixo e a direita.
		coordenada = new int[] { coordAtual[0] - 1, coordAtual[1] };
		rotaAtual01[3] = new jrcRota(coordenada); // Andando uma posição para cima.
		coordenada = new int[] { coordAtual[0] - 1, coordAtual[1] - 1 };
		rotaAtual01[4] = new jrcRota(coordenada); // Andando uma posição para cima e a esquerda.
		coordenada = new int[] { coordAtual[0] - 1, coordAtual[1] + 1 };
		rotaAtual01[5] = new jrcRota(coordenada); // Andando uma posição para cima e a direita.
		coordenada = new int[] { coordAtual[0], coordAtual[1] - 1 };
		rotaAtual01[6] = new jrcRota(coordenada); // Andando uma posição para esquerda.
		coordenada = new int[] { coordAtual[0], coordAtual[1] + 1 };
		rotaAtual01[7] = new jrcRota(coordenada); // Andando uma posição para direita.

		for (int j = 0; j < 8; j++) {
			int[] coordObj = rotaAtual01[j].getUltimaCoordenada();
			if (coordObj[0] >= 0 && coordObj[1] >= 0 && coordObj[0] < MapeamentoAtual.length && coordObj[1] < MapeamentoAtual[0].length && !boVisitado[coordObj[0]][coordObj[1]])
				if (MapeamentoAtual[coordObj[0]][coordObj[1]] != 1 && MapeamentoAtual[coordObj[0]][coordObj[1]] != 8 && MapeamentoAtual[coordObj[0]][coordObj[1]] != 0) {
					boVisitado[coordObj[0]][coordObj[1]] = true;

					if (rotaAtual01[j].eDestino(coordDestino)) {
						rota = rotaAtual01[j];
						// This break only leaves the neighbour loop; the do-while that follows
						// still runs once, but its condition fails at once because rota is already
						// set.
						break;
					}

					lisRotasAuxiliares.add(rotaAtual01[j]);
				}
		}

		// Each pass expands every route of the current length by one step; the loop stops when a
		// route reaches the destination or no new cell was reached, in which case null is
		// returned.
		do {
			lisRotasPrincipais = lisRotasAuxiliares;
			lisRotasAuxiliares = new LinkedList();

			for (int i = 0; i < lisRotasPrincipais.size(); i++) {
				jrcRota rotaAtual = (jrcRota) lisRotasPrincipais.get(i);
				for (int j = 0; j < 8; j++)
					rotaAtual01[j] = new jrcRota(rotaAtual.getRota());

				coordenada = rotaAtual01[0].getUltimaCoordenada();
				coordenada[0]++;
				rotaAtual01[0].addCoordenada(coordenada); // Adicionar na segunda arvore a op. 1.

				coordenada = rotaAtual01[1].getUltimaCoordenada();
				coordenada[0]++;
				coordenada[1]--;
				rotaAtual01[1].addCoordenada(coordenada); // Adicionar na segunda arvore a op. 2.

				coordenada = rotaAtual01[2].getUltimaCoordenada();
				coordenada[0]++;
				coordenada[1]++;
				rotaAtual01[2].addCoordenada(coordenada); // Adicionar na segunda arvore a op. 3.

				coordenada = rotaAtual01[3].getUltimaCoordenada();
				coordenada[0]--;
				rotaAtual01[3].addCoordenada(coordenada); // Adicionar na segunda arvore a op. 4.

				coordenada = rotaAtual01[4].getUltimaCoordenada();
				coordenada[0]--;
				coordenada[1]--;
				rotaAtual01[4].addCoordenada(coordenada); // Adicionar na segunda arvore a op. 5.

				coordenada = rotaAtual01[5].getUltimaCoordenada();
				coordenada[0]--;
				coordenada[1]++;
				rotaAtual01[5].addCoordenada(coordenada); // Adicionar na segunda arvore a op. 6.

				coordenada = rotaAtual01[6].getUltimaCoordenada();
				coordenada[1]--;
				rotaAtual01[6].addCoordenada(coordenada); // Adicionar na segunda arvore a op. 7.

				coordenada = rotaAtual01[7].getUltimaCoordenada();
				coordenada[1]++;
				rotaAtual01[7].addCoordenada(coordenada); // Adicionar na segunda arvore a op. 8.

				for (int j = 0; j < 8; j++) {
					int[] coordObj = rotaAtual01[j].getUltimaCoordenada();
					if (coordObj[0] >= 0 && coordObj[1] >= 0 && coordObj[0] < MapeamentoAtual.length && coordObj[1] < MapeamentoAtual[0].length && !boVisitado[coordObj[0]][coordObj[1]])
						if (MapeamentoAtual[coordObj[0]][coordObj[1]] != 1 && MapeamentoAtual[coordObj[0]][coordObj[1]] != 8
								&& MapeamentoAtual[coordObj[0]][coordObj[1]] != 0) {
							boVisitado[coordObj[0]][coordObj[1]] = true;

							if (rotaAtual01[j].eDestino(coordDestino)) {
								rota = rotaAtual01[j];
								break;
							}

							lisRotasAuxiliares.add(rotaAtual01[j]);
						}
				}

				if (rota != null)
					break;
			}
		} while (rota == null && lisRotasAuxiliares.size() > 0);

		return rota;
	}

	/**
	 * Faz a verificação de direção de forma direta ao ambiente.
	 * 
	 * @return O que o ambiente informa existir na direção indicada.
	 */
	private byte ver(byte direcao) {
		inNivelBateria--;
		return meuAmbiente.ver(direcao);
	}

	/**
	 * Plans the whole cleaning run as a list of routes: visit every known piece of waste whose
	 * collector was seen in nearest-neighbour order, empty the bin into the matching collector when
	 * it is full, and stop at the charger whenever the planned battery would drop below the reserve.
	 */
	private void limpar() {
		LinkedList lisMateriais = new LinkedList();
		HashMap mapMaterial = new HashMap();
		HashMap mapColetores = new HashMap();
		int inIndice = 1;
		double douMenorDistancia = Double.MAX_VALUE;
		int[] primeiraCoordenda = null;

		for (int i = 0; i < MapeamentoAtual.length; i++)
			for (int j = 0; j < MapeamentoAtual[0].length; j++) {
				// The unseen cells of the outermost ring of the matrix are set to wall (1) so that no
				// planned route leaves the mapped area; a cell seen there keeps its code.
				if ((i == 0 || j == 0 || i == MapeamentoAtual.length - 1 || j == MapeamentoAtual[0].length - 1)
						&& (MapeamentoAtual[i][j] == 0 || MapeamentoAtual[i][j] == 8)) {
					MapeamentoAtual[i][j] = 1;
					MapeamentoHistorico[i][j] = 1;
				}
				if (MapeamentoAtual[i][j] == 3 || MapeamentoAtual[i][j] == 6 || MapeamentoAtual[i][j] == 5
						|| MapeamentoAtual[i][j] == 4 || MapeamentoAtual[i][j] == 7) {
					int[] coordenada = new int[] { i, j };
					lisMateriais.add(coordenada);
					double douDistantcia = jrcRota.calcularDistancia(inRoboPosicao, coordenada);
					if (douDistantcia < douMenorDistancia) {
						primeiraCoordenda = coordenada;
						// Only the first index is written here, so mapMaterial[1] ends up as the
						// piece nearest the robot after the scan.
						mapMaterial.put(inIndice, coordenada);
						douMenorDistancia = douDistantcia;
					}
				}

				// Cada coletor é registrado pelo código do lixo que recebe.
				switch (MapeamentoAtual[i][j]) {
				case 10:
					mapColetores.put((byte) 3, new int[] { i, j });
					break;
				case 11:
					mapColetores.put((byte) 6, new int[] { i, j });
					break;
				case 12:
					mapColetores.put((byte) 4, new int[] { i, j });
					break;
				case 13:
					mapColetores.put((byte) 7, new int[] { i, j });
					break;
				case 14:
					mapColetores.put((byte) 5, new int[] { i, j });
					break;
				}
			}
		// The nearest piece is already index 1; the rest are chained greedily, each one the
		// nearest to the previous one.
		lisMateriais.remove(primeiraCoordenda);

		while (lisMateriais.size() > 0) {
			int[] coordenadaInicial = (int[]) mapMaterial.get(inIndice);
			int indiceMaterial = -1;
			douMenorDistancia = Double.MAX_VALUE;
			for (int i = 0; i < lisMateriais.size(); i++) {
				int[] coordenadaFinal = (int[]) lisMateriais.get(i);
				double douDistantcia = jrcRota.calcularDistancia(coordenadaInicial, coordenadaFinal);
				if (douDistantcia < douMenorDistancia) {
					indiceMaterial = i;
					douMenorDistancia = douDistantcia;
				}
			}
			int[] coordenadaFinal = (int[]) lisMateriais.remove(indiceMaterial);
			inIndice++;
			mapMaterial.put(inIndice, coordenadaFinal);
		}

		int[] ultimaCoordenada = new int[] { inRoboPosicao[0], inRoboPosicao[1] };
		int inNivelBateriaTemporario = inNivelBateria;
		// The array is indexed by waste code, so indices 0 to 2 stay unused; it starts from what
		// the robot already carries.
		int[] inMateriais = new int[] { 0, 0, 0, inQtdMetal, inQtdPlastico, inQtdPapel, inQtdOrganico, inQtdVidro };
		lisLimpeza = new LinkedList();
		for (int i = 1; i <= mapMaterial.size(); i++) {
			// Waste whose collector was never seen is left where it lies.
			int[] coordMaterial = (int[]) mapMaterial.get(i);
			if (mapColetores.get(MapeamentoAtual[coordMaterial[0]][coordMaterial[1]]) == null)
				continue;
			// Caso a camba esteja cheia.
			jrcRota rotaAssistente = null;
			jrcRota rotaCarregador = null;
			// When the planned load equals the capacity, the bin is emptied at the collector for
			// the most common waste whose collector was seen before the next pickup; the codes are
			// checked in the order 6, 3, 5, 4, 7 and ties favour the codes checked earlier.
			if (inMateriais[3] + inMateriais[6] + inMateriais[5] + inMateriais[4] + inMateriais[7] == inCambaCapacidade) {
				byte indiceColeto = 0;
				for (byte codigo : new byte[] { 6, 3, 5, 4, 7 })
					if (mapColetores.get(codigo) != null && (indiceColeto == 0 || inMateriais[codigo] > inMateriais[indiceColeto]))
						indiceColeto = codigo;

				rotaAssistente = calcularRota(ultimaCoordenada, (int[]) mapColetores.get(indiceColeto));
				inMateriais[indiceColeto] = 0;
				rotaCarregador = calcularRota(rotaAssistente.getUltimaCoordenada(), inCarregadorPosicao);
				if (inNivelBateriaTemporario < (rotaCarregador.getTamanho() + rotaAssistente.getTamanho()) + inTolerancia) {
					rotaCarregador = calcularRota(ultimaCoordenada, inCarregadorPosicao);
					lisLimpeza.add(rotaCarregador);
					inNivelBateriaTemporario = inNivelBateriaMaximo;
					rotaAssistente = calcularRota(inCarregadorPosicao, (int[]) mapColetores.get(indiceColeto));
				}
				ultimaCoordenada = rotaAssistente.getUltimaCoordenada();
				lisLimpeza.add(rotaAssistente);
				// The +1 pays for the pickup or unload done at the end of the route, matching the
				// one unit spent in run().
				inNivelBateriaTemporario -= rotaAssistente.getTamanho() + 1;
			}

			rotaAssistente = calcularRota(ultimaCoordenada, new int[] { coordMaterial[0], coordMaterial[1] });
			rotaCarregador = calcularRota(rotaAssistente.getUltimaCoordenada(), inCarregadorPosicao);
			if (inNivelBateriaTemporario < (rotaCarregador.getTamanho() + rotaAssistente.getTamanho()) + inTolerancia) {
				rotaCarregador = calcularRota(ultimaCoordenada, inCarregadorPosicao);
				lisLimpeza.add(rotaCarregador);
				inNivelBateriaTemporario = inNivelBateriaMaximo;
				rotaAssistente = calcularRota(inCarregadorPosicao, new int[] { coordMaterial[0], coordMaterial[1] });
			}
			ultimaCoordenada = rotaAssistente.getUltimaCoordenada();
			lisLimpeza.add(rotaAssistente);
			inNivelBateriaTemporario -= rotaAssistente.getTamanho() + 1;

			// The cell's code is read from the map, which still holds the waste code because
			// pickup only happens later, during execution.
			inMateriais[MapeamentoAtual[coordMaterial[0]][coordMaterial[1]]]++;
		}

		// Montando as rotas dos depositos.
		for (byte i = 3; i <= 7; i++) {
			int[] inColetorTemporario = null;
			jrcRota rotaAssistente = null;
			jrcRota rotaCarregador = null;
			if (inMateriais[i] != 0 && mapColetores.get(i) != null) {
				rotaAssistente = calcularRota(ultimaCoordenada, (int[]) mapColetores.get(i));
				inColetorTemporario = (int[]) mapColetores.get(i);
				inMateriais[i] = 0;
				rotaCarregador = calcularRota(rotaAssistente.getUltimaCoordenada(), inCarregadorPosicao);
				if (inNivelBateriaTemporario < (rotaCarregador.getTamanho() + rotaAssistente.getTamanho()) + inTolerancia) {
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

	/**
	 * Verificará se a camba está com sua capacidade total.
	 * 
	 * @return Verdadeiro se a camba estiver cheia.
	 */
	private boolean cheio() {
		// The bin is only full at exact equality with the capacity; the pickup code never lets the
		// total go past it.
		if (inQtdMetal + inQtdOrganico + inQtdPapel + inQtdPlastico + inQtdVidro == inCambaCapacidade)
			return true;
		return false;
	}
}
