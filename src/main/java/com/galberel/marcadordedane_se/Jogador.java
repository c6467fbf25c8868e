package com.galberel.marcadordedane_se;

/**
 * One player's state: name, score, the tricks bid this round and whether they deal.
 */
public class Jogador {

    String nome;
    //Quando é verdadeiro, quem distribui o jogo será o jogador atual.
    boolean dealer;
    int pontuacao;
    int rodadas;

    public Jogador(){}

    public Jogador(boolean dealer, String nome, int pontuacao) {
        this.dealer = dealer;
        this.nome = nome;
        this.pontuacao = pontuacao;
        // A new player starts with no bid.
        rodadas = 0;
    }


}
