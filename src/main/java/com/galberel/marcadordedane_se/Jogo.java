/*
 * Holds a game's type, planned number of rounds and player count, with a round counter starting at
 * zero and an empty player list.
 */
package com.galberel.marcadordedane_se;

import java.util.ArrayList;

public class Jogo {

    int tipoDeJogo;
    int rodadas;
    int qtdRodadas;
    int qtdJogadores;
    ArrayList<Jogador> jogadores;

    public Jogo(int tipoDeJogo, int qtdRodadas, int qtdJogadores) {
        this.tipoDeJogo = tipoDeJogo;
        this.qtdRodadas = qtdRodadas;
        this.qtdJogadores = qtdJogadores;
        rodadas = 0;
        jogadores = new ArrayList<>();
    }

    public Jogo(){}


}
