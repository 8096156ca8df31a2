package br.jrc.mp.lib;

/*
 * Stand-in for the simulator's Ambiente interface, written from the robots' calls alone.
 * Cell codes and directions are those in the comment at the top of jrcRoboA1.
 */
public interface Ambiente {
    boolean andar(byte direcao, byte[][] mapeamento, byte[][] mapeamentoLimpeza);

    byte ver(byte direcao);

    boolean pegarLixo();

    boolean descarregarLixo();

    boolean recarregarBateria();

    int verNivelBateria();

    int verNivelMaximoBateria();

    int verNivelMaximoCacamba();

    /** The robot says it has finished. */
    void finalizar();
}
