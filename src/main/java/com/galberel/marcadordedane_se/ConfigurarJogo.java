/*
 * Collects player names for a new game and hands them, with the starting score from the incoming
 * intent and the chosen scoring mode, to the TabelaJogo screen. Each added name raises a counter
 * and is written straight into the outgoing intent as an extra keyed jogador1, jogador2 and so on.
 * The play button starts TabelaJogo only once at least two names exist. Two checkboxes are kept
 * mutually exclusive, so one scoring option stays selected.
 */
package com.galberel.marcadordedane_se;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class ConfigurarJogo extends AppCompatActivity {

    /**
     * Number of names added so far; it is also the suffix of the latest jogador extra key.
     */
    private int qtdJogadores = 0;
    private Button btn_jogar;
    private ImageButton btn_add;
    private EditText edt_jogador;
    private TextView txv_qtdJogadores;
    private CheckBox ckb_pontosErro;
    private CheckBox ckb_pontosMao;
    Intent intent;
    private int qtdPontuacaoInicial = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_criar_jogo_comum);


        // Shown on every creation, since no name has been added yet at this point.
        if(qtdJogadores == 0)
            Toast.makeText(ConfigurarJogo.this, "O primeiro nome é o primeiro mão!", Toast.LENGTH_SHORT).show();

        btn_jogar = findViewById(R.id.btn_jogar);
        btn_add = findViewById(R.id.btn_inserir);
        txv_qtdJogadores = findViewById(R.id.qtd_jogadores);
        edt_jogador = findViewById(R.id.etx_jogador);
        ckb_pontosErro = findViewById(R.id.ckb_pontosErro);
        ckb_pontosMao = findViewById(R.id.ckb_pontosMao);


        // The incoming intent must be read before this field is reused for the outgoing intent, or
        // the starting score would be lost; without the extra the score falls back to 5.
        intent = getIntent();
        qtdPontuacaoInicial = intent.getIntExtra("qtdPontuacaoInicial", 5);

        intent = new Intent(ConfigurarJogo.this, TabelaJogo.class);

        btn_jogar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero or one name added, pressing play only shows a warning.
                if(qtdJogadores >= 2){


                    intent.putExtra("qtdJogadores", qtdJogadores);
                    intent.putExtra("qtdPontuacaoInicial", qtdPontuacaoInicial);

                    if (ckb_pontosErro.isChecked())
                        intent.putExtra("pontosPorErro", true);
                    else
                        intent.putExtra("pontosPorErro", false);

                    startActivity(intent);
                }
                else
                    Toast.makeText(ConfigurarJogo.this, "Quantidade de jogadores insuficiente!", Toast.LENGTH_SHORT).show();
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(edt_jogador.getText().toString().length() > 0){
                    qtdJogadores++;
                    // Incrementing first makes keys start at jogador1; for example, the third name
                    // is stored as jogador3 and qtdJogadores becomes 3.
                    intent.putExtra("jogador" + qtdJogadores, edt_jogador.getText().toString());
                    edt_jogador.setText("");
                    txv_qtdJogadores.setText("Qtd. Jogadores " + qtdJogadores);


                }else
                    Toast.makeText(ConfigurarJogo.this, "Nome incorreto!", Toast.LENGTH_SHORT).show();
            }
        });


        ckb_pontosErro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the other, and unchecking it checks the other.
                // setChecked fires the partner's listener only on a real change, so the mutual
                // calls stop after one round.
                if(buttonView.isChecked())
                    ckb_pontosMao.setChecked(false);
                else
                    ckb_pontosMao.setChecked(true);
            }
        });

        ckb_pontosMao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isChecked())
                    ckb_pontosErro.setChecked(false);
                else
                    ckb_pontosErro.setChecked(true);
            }
        });

    }
}
