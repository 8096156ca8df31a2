package br.jrc.mp.lib;

/*
 * Stand-in for the simulator's Robo interface, written from the robots' calls alone.
 * The simulator creates the robot, hands it the environment and runs it as a Runnable.
 */
public interface Robo extends Runnable {
    void setAmbiente(Ambiente amb);

    byte[][] getMapeamento();

    byte[][] getMapeamentoLimpeza();

    String getNome();

    /** The simulator asks the robot to stop. */
    void finalizar();
}
