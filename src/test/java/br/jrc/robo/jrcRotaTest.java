/*
 * Exercises jrcRota through four independent tests, each building a fresh route and checking it
 * only through its public getters and predicates.
 */
package br.jrc.robo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class jrcRotaTest {

    @Test
    public void addCoordenadaEAddRotaMantemAOrdem(){
        jrcRota rota = new jrcRota(new int[]{0, 0});
        rota.addCoordenada(new int[]{0, 1});
        // Points appended one by one and in a block keep insertion order after the constructor's
        // start point.
        rota.addRota(new int[][]{{1, 1}, {2, 1}});
        assertArrayEquals(new int[][]{{0, 0}, {0, 1}, {1, 1}, {2, 1}}, rota.getRota());
        assertArrayEquals(new int[]{2, 1}, rota.getUltimaCoordenada());
    }

    @Test
    public void eCircularSoQuandoOUltimoPontoRepete(){
        jrcRota rota = new jrcRota(new int[][]{{0, 0}, {0, 1}, {0, 0}});
        assertTrue(rota.eCircular());
        // Appending a new point after the repeated {0,0} makes the route non-circular again.
        rota.addCoordenada(new int[]{1, 1});
        assertFalse(rota.eCircular());
        assertFalse(new jrcRota(new int[]{0, 0}).eCircular());
    }

    @Test
    public void eDestinoFalsoParaDestinoNulo(){
        jrcRota rota = new jrcRota(new int[]{1, 2});
        assertTrue(rota.eDestino(new int[]{1, 2}));
        assertFalse(rota.eDestino(null));
    }

    @Test
    public void calcularDistanciaEGuardadaParaGetDistancia(){
        jrcRota rota = new jrcRota(new int[]{0, 0});
        // Worked 3-4-5 case: sqrt(9 + 16) = 5, kept for getDistancia and matched by the static
        // two-point form.
        assertEquals(5.0, rota.calcularDistancia(new int[]{3, 4}), 0.0);
        assertEquals(5.0, rota.getDistancia(), 0.0);
        assertEquals(5.0, jrcRota.calcularDistancia(new int[]{0, 0}, new int[]{3, 4}), 0.0);
    }
}
