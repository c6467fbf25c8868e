/*
 * Keeps score for a card game played in rounds. In each round every player, from the seat after
 * the dealer round to the dealer, first bids how many rounds they will make and then reports how
 * many they made, and each miss costs points. The activity builds its seats from intent extras.
 * Its click handlers and dialogs share state through fields: count walks the seats, somatoria sums
 * bids or results, and dealer and qtdCartas move at the end of each round. btn_apostar starts
 * requestAposta, whose last step reveals btn_resultado, which starts lancarResultado. Ending a
 * round calls verificarDerrotados, which can call premiarVencedor.
 */
package com.galberel.marcadordedane_se;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class TabelaJogo extends AppCompatActivity {

    //ATRIBUTOS
    ListView mListView;

    Item_Jogadores_Adapter adapterJogadores;

    /**
     * Seats in play order; dealer and count are indexes into this list, and every removal shifts
     * the later seats down by one.
     */
    List<Jogador> listaJogadores;

    Intent intent;

    Button btn_apostar;

    Button btn_resultado;

    TextView txv_qtdRodadas;

    TextView txv_qtdCartas;

    ImageView ibt_restart;

    ImageView ibt_crescente;

    ImageView ibt_decrescente;

    /**
     * Kept equal to listaJogadores.size(), because verificarDerrotados lowers it with each
     * removal; every seat loop and wrap-around uses it as the bound.
     */
    private int qtdJogadores;

    private int qtdPontuacaoInicial;

    /**
     * Round number shown on screen, raised by one at the end of each round.
     */
    private int qtdRodadas = 1;

    /**
     * Cards dealt this round; it is also the upper limit for any single bid and for the sum of
     * reported results.
     */
    private int qtdCartas = 1;

    /**
     * Index of the dealing seat; bidding and results both start at the next seat and end here.
     */
    private int dealer = 0;

    /**
     * Index of the player whose dialog is open; each step moves it forward one seat, wrapping from
     * the last index to 0.
     */
    private int count;

    /**
     * When true a miss costs the distance between bid and result; when false any miss costs
     * exactly 1.
     */
    private boolean porErro;

    /**
     * When true, qtdCartas falls by one per round instead of rising.
     */
    private boolean decrescente = false;

    /**
     * Running sum of the bids entered during bidding, or of the results entered during scoring;
     * both buttons reset it to 0 before the first dialog.
     */
    private int somatoria;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tabela_jogo);

        //Recuperando dados da intent
        intent = getIntent();

        // Missing extras default to 0 and false; with 0 players the loop below adds nobody.
        qtdPontuacaoInicial = intent.getIntExtra("qtdPontuacaoInicial", 0);
        qtdJogadores = intent.getIntExtra("qtdJogadores", 0);
        porErro = intent.getBooleanExtra("pontosPorErro", false);

        //Iniciando a lista de Jogadores
        listaJogadores = new ArrayList<>();

        //Preenchendo a lista com os Objetos Jogador
        for (int i = 1; i <= qtdJogadores; i++){
            // Only the first seat is built with true, matching dealer's start value of 0.
            if (i == 1)
                listaJogadores.add(new Jogador(true, intent.getStringExtra("jogador" + i), qtdPontuacaoInicial));
            else
                listaJogadores.add(new Jogador(false, intent.getStringExtra("jogador" + i), qtdPontuacaoInicial));
        }

        txv_qtdRodadas = findViewById(R.id.tv_rodadaAtual);
        txv_qtdRodadas.setText("Rodada nº " + qtdRodadas);

        txv_qtdCartas = findViewById(R.id.txv_qtdCartas);
        txv_qtdCartas.setText("x " + qtdCartas);

        ibt_restart = findViewById(R.id.ibt_restart);
        ibt_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the card count restarts; the round number and the increasing or decreasing
                // mode stay as they are.
                qtdCartas = 1;
                txv_qtdCartas.setText("x " + qtdCartas);
                Toast.makeText(TabelaJogo.this, "Reiniciado o número de cartas!", Toast.LENGTH_SHORT).show();
            }
        });

        ibt_decrescente = findViewById(R.id.ibt_decrescente);
        ibt_decrescente.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The two icons swap so that only the one for switching to the other mode is
                // visible.
                decrescente = false;
                ibt_crescente.setVisibility(View.VISIBLE);
                ibt_decrescente.setVisibility(View.INVISIBLE);
                Toast.makeText(TabelaJogo.this, "Modo de cartas alterado para crescente!", Toast.LENGTH_SHORT).show();
            }
        });

        ibt_crescente = findViewById(R.id.ibt_crescente);
        ibt_crescente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreasing mode is refused at 1 card, so qtdCartas can't be asked to go below 1
                // from here.
                if (qtdCartas > 1){
                    decrescente = true;
                    ibt_decrescente.setVisibility(View.VISIBLE);
                    ibt_crescente.setVisibility(View.INVISIBLE);
                    Toast.makeText(TabelaJogo.this, "Modo de cartas alterado para decrescente!", Toast.LENGTH_SHORT).show();
                }
                else
                    Toast.makeText(TabelaJogo.this, "Não é possível decrementar o numero de cartas!", Toast.LENGTH_SHORT).show();
            }
        });

        btn_apostar = findViewById(R.id.btn_apostar);
        btn_apostar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first seat to speak is the one after the dealer; with 4 players and dealer
                // 3, count becomes 4 and wraps to 0.
                count = dealer + 1;

                if (count == qtdJogadores) count = 0;

                somatoria = 0;

                requestAposta();
            }
        });

        btn_resultado = findViewById(R.id.btn_resultado);
        btn_resultado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = dealer + 1;

                if (count == qtdJogadores) count = 0;

                somatoria = 0;

                lancarResultado();
            }
        });

        mListView = findViewById(R.id.listView_Jogadores);
        adapterJogadores = new Item_Jogadores_Adapter(getApplicationContext());
        mListView.setAdapter(adapterJogadores);

    }


    /**
     * Opens one bid dialog for seat count, and each valid answer reopens it for the next seat, so
     * the dialogs chain until the dealer bids last. An invalid answer reopens the dialog for the
     * same seat, because count is unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public void requestAposta() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);

        input.requestFocus();
        input.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The dealer's forbidden bid is qtdCartas - somatoria. If that is 0, the dealer must bid
        // at least 1. If it is negative because the others overbid, nothing is forbidden.
        if (count == dealer){
            if (qtdCartas - somatoria == 0) builder.setMessage("Quantas rodadas você faz?\nVocê tem que fazer pelo menos uma rodada!");
            else if (qtdCartas - somatoria > 0) builder.setMessage("Quantas rodadas você faz?\nVocê não pode fazer " + (qtdCartas - somatoria) + " rodadas!");
            else builder.setMessage("Quantas rodadas você faz?");
        }
        else
            if (qtdCartas - somatoria > 0) builder.setMessage("Quantas rodadas você faz?\nRestam " + (qtdCartas - somatoria));
            else builder.setMessage("Quantas rodadas você faz?");

        builder.setView(input);
        builder.setTitle(listaJogadores.get(count).nome);
        builder.setPositiveButton("PRÓXIMO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //PROXIMO
                int palpite;

                // An empty field counts as a bid of 0.
                if (input.getText().length() == 0) palpite = 0;
                // A number too large for int is more than any hand of cards.
                else try { palpite = Integer.parseInt(input.getText().toString()); }
                catch (NumberFormatException e) { palpite = Integer.MAX_VALUE; }

                // Bids above the card count are refused for every seat, including any value that
                // parse turned into Integer.MAX_VALUE.
                if (palpite <= qtdCartas) {
                    if (count != dealer) {
                        if (palpite >= 0) {
                            listaJogadores.get(count).rodadas = palpite;

                            // Move to the next seat with wrap-around, add the bid to the running
                            // sum, and ask again; this stops once count reaches the dealer.
                            if (count == qtdJogadores - 1) count = 0;
                            else count++;

                            somatoria += palpite;

                            requestAposta();
                        } else {
                            requestAposta();
                            Toast.makeText(TabelaJogo.this, "Palpite Inválido", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // With 3 cards and others bidding 1 and 1, somatoria is 2, so the dealer
                        // may bid 0, 2 or 3 but not 1. With others bidding 0 and 0 against 0 cards
                        // left over, the dealer must bid at least 1.
                        if (qtdCartas == somatoria && palpite >= 1 || qtdCartas != somatoria && palpite >= 0 && somatoria + palpite != qtdCartas) {
                            listaJogadores.get(count).rodadas = palpite;
                            // The dealer's bid completes the round's bids, so the screen switches
                            // from the bid button to the result button.
                            btn_resultado.setVisibility(View.VISIBLE);
                            btn_apostar.setVisibility(View.INVISIBLE);
                            adapterJogadores.notifyDataSetChanged();
                        } else {
                            requestAposta();
                            Toast.makeText(TabelaJogo.this, "Palpite Inválido", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else{
                    requestAposta();
                    Toast.makeText(TabelaJogo.this, "Palpite maior que a quantidade de cartas!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Steps back one seat (0 wraps to the last) and reopens that seat after taking its bid off
        // the total, so the bid can be entered again.
        builder.setNeutralButton("VOLTAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //VOLTAR
                if (count == 0) count = qtdJogadores - 1;
                else count--;

                // Landing on the dealer means count was at the first bidder, so no dialog reopens
                // and bidding stops with btn_apostar still shown.
                if (count != dealer) {
                    // The earlier bid is cleared and taken off somatoria.
                    somatoria -= listaJogadores.get(count).rodadas;
                    listaJogadores.get(count).rodadas = 0;
                    requestAposta();
                    adapterJogadores.notifyDataSetChanged();
                }
            }
        });

        AlertDialog dialog = builder.create();

        // Opens the soft keyboard together with the dialog so the number can be typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Scores seat count and then moves on, either by calling itself for the next seat or, at the
     * dealer, by closing the round. It shows a dialog only while reported results are below the
     * card count; the remaining seats are then scored with 0 in a synchronous chain of calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public void lancarResultado() {
        int bates;

        // Once the results entered already cover every card, the else branch scores the remaining
        // seats without asking them.
        if (somatoria < qtdCartas) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final EditText input = new EditText(this);

            input.requestFocus();
            input.setInputType(InputType.TYPE_CLASS_NUMBER);

            builder.setTitle("Resultado da Rodada");

            builder.setMessage("Quantas rodadas " + listaJogadores.get(count).nome + " fez!");

            builder.setView(input);

            builder.setPositiveButton("PRÓXIMO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //PROXIMO
                    int bates;

                    if (input.getText().length() == 0) bates = 0;
                    // A number too large for int is more than any hand of cards.
                    else try { bates = Integer.parseInt(input.getText().toString()); }
                    catch (NumberFormatException e) { bates = Integer.MAX_VALUE; }



                    // A result can't exceed the cards still unaccounted for: with 3 cards and 2
                    // already reported, at most 1 is accepted.
                    if (bates <= qtdCartas - somatoria) {
                        int aposta = listaJogadores.get(count).rodadas;

                        Log.e(listaJogadores.get(count).nome, aposta + " - " + bates);

                        if (bates != aposta){
                            // With porErro, a bid of 2 and a result of 0 costs 2 points; without
                            // it, the same miss costs 1.
                            if (porErro) {
                                if (bates > aposta) listaJogadores.get(count).pontuacao -= (bates - aposta);
                                else listaJogadores.get(count).pontuacao -= (aposta - bates);
                            }
                            else
                                listaJogadores.get(count).pontuacao--;

                        }

                        somatoria += bates;

                        // Clear the bid so the list shows 0 going into the next round.
                        listaJogadores.get(count).rodadas = 0;

                        // The dealer reports last, so scoring the dealer closes the round.
                        if (count == dealer) {
                            //FLUXO DE RODADA
                            qtdRodadas++;
                            txv_qtdRodadas.setText("Rodada nº " + qtdRodadas);

                            // In decreasing mode 3 cards become 2 and then 1. The round after that
                            // flips back to increasing at 2 cards and swaps the mode icons.
                            if (decrescente) {
                                // In decreasing mode the count goes down to 1, then flips back to
                                // increasing.
                                if (qtdCartas > 1)
                                    qtdCartas--;
                                else {
                                    decrescente = false;
                                    qtdCartas++;
                                    ibt_decrescente.setVisibility(View.INVISIBLE);
                                    ibt_crescente.setVisibility(View.VISIBLE);
                                }
                            }
                            else {
                                qtdCartas++;
                            }

                            txv_qtdCartas.setText("x " + qtdCartas);

                            // The dealer flag and index move to the next seat, wrapping from the
                            // last seat to 0.
                            listaJogadores.get(count).dealer = false;

                            if (dealer == qtdJogadores - 1) dealer = 0;
                            else dealer++;

                            listaJogadores.get(dealer).dealer = true;

                            btn_apostar.setVisibility(View.VISIBLE);
                            btn_resultado.setVisibility(View.INVISIBLE);

                            // Eliminations are checked after the dealer has moved, so
                            // verificarDerrotados sees the new dealer.
                            verificarDerrotados();
                        }
                        else {
                            if (count == qtdJogadores - 1) count = 0;
                            else count++;

                            lancarResultado();
                        }
                    } else {
                        // Reopen the same seat's dialog, since count has not changed.
                        lancarResultado();
                        Toast.makeText(TabelaJogo.this, "Quantidade de bates maior que a quantidade de cartas!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            AlertDialog dialog = builder.create();

            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
        }
        else{
            int aposta;
            // No cards are left for this seat, so its result is taken as 0 and scored like a
            // dialog answer.
            bates = 0;
            aposta = listaJogadores.get(count).rodadas;

            if (bates !=aposta){
                if (porErro) {
                    if (bates > aposta) listaJogadores.get(count).pontuacao -= (bates - aposta);
                    else listaJogadores.get(count).pontuacao -= (aposta - bates);
                }
                else
                    listaJogadores.get(count).pontuacao--;
            }

            listaJogadores.get(count).rodadas = 0;

            // Same end-of-round steps as the dialog branch above.
            if (count == dealer) {
                //FLUXO DE RODADA
                qtdRodadas++;
                txv_qtdRodadas.setText("Rodada nº " + qtdRodadas);

                if (decrescente) {
                    if (qtdCartas > 1)
                        qtdCartas--;
                    else {
                        decrescente = false;
                        qtdCartas++;
                        ibt_decrescente.setVisibility(View.INVISIBLE);
                        ibt_crescente.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    qtdCartas++;
                }

                txv_qtdCartas.setText("x " + qtdCartas);

                listaJogadores.get(count).dealer = false;

                if (dealer == qtdJogadores - 1) dealer = 0;
                else dealer++;

                listaJogadores.get(dealer).dealer = true;

                btn_apostar.setVisibility(View.VISIBLE);
                btn_resultado.setVisibility(View.INVISIBLE);

                verificarDerrotados();
            }
            else {
                if (count == qtdJogadores - 1) count = 0;
                else count++;

                lancarResultado();
            }
        }
    }

    /**
     * Removes every player whose score reached 0 or below and ends the game when at most one is
     * left.
     */
    public void verificarDerrotados(){
        for (int i = 0; i < qtdJogadores; i++){
            if (listaJogadores.get(i).pontuacao <= 0){
                // An eliminated dealer hands the flag to the previous seat, with seat 0 wrapping
                // to the last seat.
                if (listaJogadores.get(i).dealer){
                    listaJogadores.get((i == 0) ? qtdJogadores-1 : i-1).dealer = true;
                    dealer = (i == 0) ? qtdJogadores-1 : i-1;
                }
                // A seat removed before the dealer moves the dealer's index down with its player.
                if (i < dealer) dealer--;
                // With 4 seats and dealer 2, removing seat 0 makes dealer 1, which is the same
                // player at its new index.
                listaJogadores.remove(i);
                qtdJogadores--;
                // O próximo jogador passou para a posição i
                i--;
            }
        }

        // The game ends with one player left, or with none when the last players all drop out in
        // the same round.
        if (qtdJogadores <= 1) premiarVencedor();
        else adapterJogadores.notifyDataSetChanged();
    }

    /**
     * Shows the end-of-game dialog. REINICIAR refills the seats from the same intent extras, and
     * MENU INICIAL goes back to Main.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public void premiarVencedor(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("VENCEDOR");

        if (listaJogadores.isEmpty()) builder.setMessage("O jogo terminou empatado!");
        else builder.setMessage("Parabéns " + listaJogadores.get(0).nome + ", você ganhou!");

        builder.setPositiveButton("REINICIAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The rebuild resets seats, scores, round number and dealer; qtdCartas,
                // decrescente and porErro keep their current values.
                qtdJogadores = intent.getIntExtra("qtdJogadores", 0);
                listaJogadores = new ArrayList<Jogador>();
                qtdRodadas = 1;
                dealer = 0;

                txv_qtdRodadas.setText("Rodada nº " + qtdRodadas);

                for (int i = 1; i <= qtdJogadores; i++){
                    if (i == 1)
                        listaJogadores.add(new Jogador(true, intent.getStringExtra("jogador" + i), qtdPontuacaoInicial));
                    else
                        listaJogadores.add(new Jogador(false, intent.getStringExtra("jogador" + i), qtdPontuacaoInicial));
                }
                // The adapter reads the listaJogadores field on each call, so it picks up the new
                // list object.
                adapterJogadores.notifyDataSetChanged();
            }
        });
        builder.setNeutralButton("MENU INICIAL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TabelaJogo.this, Main.class);
                // If Main is already in the task, the activities above it, this one included, are
                // finished and Main is brought to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        AlertDialog dialog = builder.create();

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * During the result phase, Back cancels the round's bids and returns to bidding; at any other
     * time it closes the activity as usual.
     */
    @Override
    public void onBackPressed(){
        if (btn_resultado.getVisibility() == View.VISIBLE){
            btn_apostar.setVisibility(View.VISIBLE);
            btn_resultado.setVisibility(View.INVISIBLE);

            for (int i = 0; i < qtdJogadores; i++)
                listaJogadores.get(i).rodadas = 0;

            adapterJogadores.notifyDataSetChanged();
        }
        else super.onBackPressed();
    }

    /**
     * Draws one row per seat straight from the activity's listaJogadores and
     * qtdJogadores-independent list size, so each notifyDataSetChanged redraws scores, bids and
     * the dealer icon.
     */
    class Item_Jogadores_Adapter extends BaseAdapter {
        Context c;

        public Item_Jogadores_Adapter(Context c){
            this.c = c;
        }

        @Override
        public int getCount() {
            return listaJogadores.size();
        }

        @Override
        public Object getItem(int position) {
            return listaJogadores.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their View_Jogador in the tag, so the child lookups run only when
            // a row is first inflated.
            View row = convertView;
            View_Jogador viewJogador;

            if (row == null){
                LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.listview_item_jogadores, parent, false);
                viewJogador = new View_Jogador(row);
                row.setTag(viewJogador);
            }
            else{
                viewJogador = (View_Jogador) row.getTag();
            }

            viewJogador.indexposition = position;
            viewJogador.setDealer(listaJogadores.get(position).dealer);
            viewJogador.tv_nome.setText(listaJogadores.get(position).nome);
            viewJogador.tv_pontos.setText(listaJogadores.get(position).pontuacao + "");
            viewJogador.tv_rodadas.setText(listaJogadores.get(position).rodadas + "");

            return row;
        }
    }
}
