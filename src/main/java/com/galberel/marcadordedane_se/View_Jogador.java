/*
 * Holds the child views of one player row, so the adapter looks them up once per inflated row and
 * reuses them through the row's tag. setDealer shows or hides that row's dealer icon.
 */
package com.galberel.marcadordedane_se;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class View_Jogador {
    TextView tv_nome;
    TextView tv_pontos;
    TextView tv_rodadas;
    ImageView iv_dealer;
    int indexposition;

    public View_Jogador(View v){
        iv_dealer = v.findViewById(R.id.iv_dealer);
        iv_dealer.setImageResource(R.drawable.dealer);
        tv_nome = v.findViewById(R.id.tv_nome);
        tv_pontos = v.findViewById(R.id.tv_pontos);
        tv_rodadas = v.findViewById(R.id.tv_rodadas);
    }

    public void setDealer(boolean visibility){
        if (visibility)
            iv_dealer.setVisibility(View.VISIBLE);
        else
            iv_dealer.setVisibility(View.INVISIBLE);

    }
}
