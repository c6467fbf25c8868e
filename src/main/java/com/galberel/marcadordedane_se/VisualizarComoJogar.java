/*
 * Shows the rules of the card game "Fodinha" on one screen: a heading with the game's name sits
 * above an embedded web view that renders a fixed HTML page written in Portuguese. All the work
 * happens in onCreate. It inflates the layout, looks up the two views, assigns the name and the
 * markup to fields, and then pushes each into its view. Both strings are built only from literals,
 * so the screen shows the same content every time, with nothing read from the launching intent or
 * from saved state.
 */
package com.galberel.marcadordedane_se;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Each instance builds its whole screen once in onCreate and overrides no other lifecycle method,
 * so the fields below are only written there.
 */
public class VisualizarComoJogar extends AppCompatActivity {

    /**
     * Heading view found by the id txv_nomeJogo; it receives nome_jogo once the page markup has
     * been assigned.
     */
    private TextView titulo;
    /**
     * Renders html and must be looked up before loadData is called on it, since the call would
     * throw on a null reference.
     */
    private WebView webView;
    /**
     * Complete page markup from the html tag to the closing body tag, assigned once in onCreate
     * and passed unchanged to the web view.
     */
    private String html;
    /**
     * The name is not repeated inside html, so the heading on screen comes only from this field
     * and the native text view.
     */
    private String nome_jogo;
    private int tipo;
    /**
     * Sets up the screen in a fixed order: base setup, then layout, then view lookups, then
     * content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first so the AppCompat base finishes its own setup before any content view is
        // set.
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the findViewById calls below; otherwise both lookups
        // return null and the later setText and loadData calls fail.
        setContentView(R.layout.fragment_informacoes);

        // The id is resolved inside the layout just inflated, so it must exist in that layout
        // resource.
        titulo = findViewById(R.id.txv_nomeJogo);

        webView = findViewById(R.id.webView_informacoes);

        // Plain literal shown as the heading; changing it does not affect the page text, which
        // names the game nowhere.
        nome_jogo = "Fodinha";
        // Sections run in order: materials, how to play, the "melar" tie rule, bidding and sum,
        // then lives. Each paragraph uses justified alignment with a 20px first-line indent, so
        // new paragraphs should copy the same attributes to match. The bidding examples must stay
        // arithmetically consistent with the rule they illustrate. With five cards in hand and the
        // other bids summing to 4, the dealer may not bid 1, because 4 + 1 would equal the five
        // cards.
        html = "<html>" +
                "<body bgcolor=2130968615>" +
                    "<h3>- Para Jogar:</h3>" +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Baralho de truco (Sem cartas curingas, 8's, 9's e 10's).</p> " +
                    "<br><h3>- Como Jogar:</h3>" +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Dependendo da quantidade de pessoas jogando, alguns jogadores optam por jogar com 2 baralhos fazendo com que o jogo fique mais emocionante.</p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">A cada rodada os jogadores ganham uma carta a mais do que na rodada anterior, até o limite do baralho de dar uma carta para cada jogador mais o vira. </p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Ao chegar no limite o número de cartas para cada jogador começa a reduzir, uma a menos, em relação a rodada anterior.</p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">O jogo começa com todos os participantes tendo uma quantidade igual de vidas ou chances de errar, definida no inicio da partida. Essas vidas podem, apenas, ser perdidas, mas não recuperadas.</p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Na rodadas com uma carta é a única rodada onde os jogadores não podem ver a propria carta, ao receber a carta todos os jogadores devem colocar sua carta na testa de modo com que os demais jogadores vejam as cartas uns dos outros e com base na carta dos demais jogadores e no vira, cada um deve arriscar dizer se sua carta é a maior ou não que a dos demais jogadores.</p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Alguns jogadores assumem a regra de melar(empachar) a rodada, outros preferem jogar sem rodada de empate (exceto no jogo com mais de um baralho) neste caso os naipes tem importancia em carater de desempate dentro da rodada, com a razão de importância, paus é maior que copas, copas é maior que espadas e espadas é maior que ouros, exemplificando se um jogador ta fazendo com um três de copas, outro jogador pode usar um três de paus para ganhar a rodada.</p> " +
                    "<br><h3>- Melar ou Empachar:</h3>" +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Por exemplo, quatro jogadores A, B, C e D, A é o carteador, o jogador B joga um 3(três), e jogador C também joga um 3(três), com isso o jogador C melou a carta do jogador B, o jogador D jogou um 4(quatro) e esta fazendo a rodada, se o jogador A jogar outro 4(quatro) ele mela a carta do jogador D, melando assim toda a rodada e ninguém contabiliza ponto.</p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Outro exemplo, quatro jogadores A, B, C e D, A é o carteador, o jogador B joga um K(reis), o jogador C também joga um 3(três), o jogador D jogou um 3(trê) e mela a carta do jogador C, o jogador A jogar outro 4(quatro) mesmo que seja menor que a carta do jogador B, quem ganha a rodada neste caso é o jogador A.</p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Alguns jogadores também optam por usar as mesmas regras de empate do truco, onde para desempatar, você deve jogar uma carta que vença as duas cartas que estão empatadas.</p> " +
                    "<br><h3>- Aposta e Soma:</h3>" +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Após todos terem recebido suas cartas, os jogadores um a um iniciando pelo jogador a direita do carteador, olha a suas cartas e diz quantas rodadas ele acha que consegue ganhar, o palpite pode ser de zero até a quantidade de cartas na mão, lembrando que o último a dizer sempre será o carteador e seu palpite serve de desempate caso a soma dos palpites dos demais jogadores seja igual o número de cartas na mão, nunca o carteador pode dar um palpite que faça a soma dos palpites dar a mesma quantidade do número de cartas na mão dos jogadores.</p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Por exemplo, quatro jogadores A, B, C e D, A é o carteador, rodada de quatro quartas, o B é o primeiro a falar seu palpite, supondo que B diga que faz 2(dois), C diga que faz 1(um) e D diga que faz 1(um) também, a soma dos palpites deu 4(quatro), com isso o palpite de A tem de ser pelo menos 1(um).</p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Outro exemplo, os mesmos quatro jogadores A, B, C e D, mais agora é a rodada seguinte e B é o carteador, rodada de cinco quartas, o C é o primeiro a falar seu palpite, supondo que C diga que faz 2(dois), D diga que faz 1(um) e A diga que faz 1(um) também, a soma dos palpites deu 4(quatro) uma carta a menos que o numero de cartas na mão, com isso o palpite de B tem de ser 0(zero) ou maior que 1(um).</p> " +
                    "<h3>- Vidas:</h3>" +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Caso o jogador ganhe mais rodadas ou não consiga ganhar a quantidade de rodadas que o mesmo disse que ganharia, ele perde uma vida, não há uma forma de recuperar vidas, o jogador apenas deixa de perder vidas caso ele acerte seu palpite, em caso de jogos onde se é possível melar(empachar) a rodada, as rodadas meladas(empachadas) não somam acertos para nenhum dos jogadores.</p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">O sistema de castigo é por perda de vidas, de modo que o jogador saia do jogo quando seu contador de vidas chegar a 0(zero), a duas formas de contabilizar a perda de vidas, que é definida antes de iniciar a partida, o modo onde o jogador que erra a quantidade de rodadas que iria ganhar perde uma via ao fim da mão e o outro modo que o jogador perde vidas com base em sua aposta, segue o exemplo.</p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">No jogo que perde vidas por mào, se o jogador aposta que vai fazer 3(três) rodadas e faz apenas 1(uma) rodada, ele perde 1(uma) vida. Da mesma maneira que se o jogador diz que vai fazer 1(uma) rodada e faz 2(duas) rodadas ele também perderá 1(uma) vida.</p> " +
                    "<p align=\"justify\" style=\"text-indent:20px;\">Já no jogo que perde vidas por erro, se o jogador apostar que vai fazer 3(três) rodadas e faz apenas 1(uma) rodada, ele perde 2(duas) vida, diferença entre a aposta e quantidades reais de acerto, da mesma forma se o jogador apostar que faz 1(uma) rodada e fizer 3(três) rodadas, o mesmo perderá 2(duas) vidas.</p> " +
                "</body></html>";

        // The heading and the page are independent, so setting the title before or after loading
        // the markup gives the same result.
        titulo.setText(nome_jogo);
        // The encoding argument is not "base64", so WebView reads the markup as URL-escaped text.
        // The page therefore has to stay free of '%' and '#', which would be taken as escape
        // sequences or a fragment start. The MIME type names the charset so that accented letters
        // such as "ã" and "ç" are read as UTF-8.
        webView.loadData(html,"text/html; charset=utf-8","utf-8");
    }
}
