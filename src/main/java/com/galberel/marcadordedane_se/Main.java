/*
 * Start screen. The start button opens a numeric dialog asking for the initial score, and only a
 * positive value launches ConfigurarJogo with it as the qtdPontuacaoInicial extra. The info image
 * opens VisualizarComoJogar. An invalid entry reopens the same dialog, so the user is asked again
 * until a valid number is given.
 */
package com.galberel.marcadordedane_se;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class Main extends AppCompatActivity{

    private Button btn_iniciar;
    private ImageView imv_informacao;
    private int qtdPontuacaoInicial = 0;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btn_iniciar = findViewById(R.id.btn_iniciar);
        imv_informacao = findViewById(R.id.imv_informacoes);



        btn_iniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestQtdPontosIniciais();
            }
        });

        imv_informacao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Main.this, VisualizarComoJogar.class);
                startActivity(intent);
            }
        });
    }

    /*
    Método responsável  por exibir o dialog de input que definira a quantidade de pontuação inicial do jogo.
     */
    public void requestQtdPontosIniciais(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // A fresh EditText is built on every call, so a reopened dialog starts empty.
        final EditText input = new EditText(this);
        input.requestFocus();
        input.setInputType(InputType.TYPE_CLASS_NUMBER);

        builder.setTitle("Pontos Iniciais");
        builder.setMessage("Qual a quantidade de pontos inicial?");
        builder.setView(input);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // A value too large for int counts as invalid, like empty text, so it is asked again.
                int pontos;
                try { pontos = Integer.parseInt(input.getText().toString()); }
                catch (NumberFormatException e) { pontos = 0; }

                // Empty text or a value of zero or less, for example typing 0, calls this method
                // again to show a new dialog before the error toast.
                if(input.getText().toString().length() == 0 || pontos <=0) {
                    requestQtdPontosIniciais();
                    Toast.makeText(Main.this, "Pontos iniciais invalidos!", Toast.LENGTH_SHORT).show();
                }
                else{
                    // For example, entering 10 sends qtdPontuacaoInicial 10, which ConfigurarJogo
                    // reads instead of its default of 5.
                    qtdPontuacaoInicial = pontos;

                    intent =  new Intent(Main.this, ConfigurarJogo.class);
                    intent.putExtra("qtdPontuacaoInicial", qtdPontuacaoInicial);
                    startActivity(intent);
                }

            }
        });

        AlertDialog dialog = builder.create();
        // Set after create() and before show(), so the soft keyboard opens together with the
        // dialog and the user can type the score right away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

    }
}
