/*
 * Plays TabelaJogo through its buttons and dialogs, checking the bids, results, lives, dealer and
 * card count it shows. Each test calls start to build a fresh activity from the extras
 * ConfigurarJogo would send. It then answers the bid dialogs, which run from the player after the
 * dealer to the dealer, and the results dialogs, which take each player's tricks in that same
 * order.
 */
package com.galberel.marcadordedane_se;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabelaJogoTest {

    /**
     * Replaced by each start call, so one test may play several games.
     */
    private TabelaJogo tabela;

    /** Opens TabelaJogo with the extras that ConfigurarJogo sends. */
    private void start(boolean porErro, int vidas, String... nomes) {
        Intent intent = new Intent()
                .putExtra("qtdJogadores", nomes.length)
                .putExtra("qtdPontuacaoInicial", vidas)
                .putExtra("pontosPorErro", porErro);
        // The tests expect the first name in row 0, which holds the deal at the start.
        for (int i = 0; i < nomes.length; i++) intent.putExtra("jogador" + (i + 1), nomes[i]);
        tabela = Robolectric.buildActivity(TabelaJogo.class, intent).setup().get();
    }

    private void click(int id) {
        tabela.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) tabela.findViewById(id)).getText().toString();
    }

    private boolean visible(int id) {
        return tabela.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private View row(int position) {
        // Runs work posted to the main thread first, so rows changed by the last dialog are
        // redrawn before getChildAt reads them.
        ShadowLooper.idleMainLooper();
        return ((ListView) tabela.findViewById(R.id.listView_Jogadores)).getChildAt(position);
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private boolean dealerShown(int position) {
        return row(position).findViewById(R.id.iv_dealer).getVisibility() == View.VISIBLE;
    }

    /** Plays a whole round: the bids, then the results asked for by a dialog. */
    private void round(String[] apostas, String... resultados) {
        click(R.id.btn_apostar);
        Dialogs.answer(apostas);
        click(R.id.btn_resultado);
        Dialogs.answer(resultados);
    }

    private static String[] bids(String... apostas) {
        return apostas;
    }

    @Test
    public void biddingGoesFromAfterTheDealerToTheDealer() {
        start(false, 2, "A", "B", "C");
        assertEquals("A", rowText(0, R.id.tv_nome));
        assertEquals("2", rowText(0, R.id.tv_pontos));
        assertTrue(dealerShown(0));
        assertFalse(dealerShown(1));

        click(R.id.btn_apostar);
        assertEquals("B", Dialogs.title());
        Dialogs.answer("2");
        assertEquals("Palpite maior que a quantidade de cartas!", ShadowToast.getTextOfLatestToast());
        assertEquals("B", Dialogs.title());

        // B and C bid 0, which leaves the dealer A's dialog; it forbids the one bid that would
        // make the total equal the single card.
        Dialogs.answer("0", "0");
        assertEquals("A", Dialogs.title());
        assertTrue(Dialogs.message().contains("Você não pode fazer 1 rodadas!"));
        Dialogs.answer("1");
        assertEquals("Palpite Inválido", ShadowToast.getTextOfLatestToast());

        // The neutral button goes back to the previous bidder, C, whose dialog opens again.
        Dialogs.press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("C", Dialogs.title());
        Dialogs.answer("0", "0");
        assertTrue(visible(R.id.btn_resultado));
        assertFalse(visible(R.id.btn_apostar));
    }

    @Test
    public void resultsCostLivesByHandOrByErrorAndMoveTheRound() {
        for (boolean porErro : new boolean[] {false, true}) {
            start(porErro, 5, "A", "B");
            click(R.id.btn_apostar);
            Dialogs.answer("0", "0");
            click(R.id.btn_resultado);
            Dialogs.answer("1");
            // With one card and B taking it, A's zero follows, so the dialogs close after a single
            // answer.
            assertFalse(Dialogs.latest().isShowing());
            assertEquals("Rodada nº 2", text(R.id.tv_rodadaAtual));
            assertEquals("x 2", text(R.id.txv_qtdCartas));
            assertEquals("4", rowText(1, R.id.tv_pontos));
            assertTrue(dealerShown(1));
            assertFalse(dealerShown(0));

            // Round 2 has two cards and B deals, so A bids first. A bids 2 and takes 0; B bids 1
            // and takes 2. By error A loses 2 (5 to 3), by hand 1 (5 to 4); B is one off either
            // way (4 to 3).
            round(bids("2", "1"), "0", "2");
            assertEquals(porErro ? "3" : "4", rowText(0, R.id.tv_pontos));
            assertEquals("3", rowText(1, R.id.tv_pontos));
        }
    }

    @Test
    public void cardControlsRestartAndDecrease() {
        start(false, 5, "A", "B");
        click(R.id.ibt_crescente);
        assertEquals("Não é possível decrementar o numero de cartas!", ShadowToast.getTextOfLatestToast());
        // On the first round the count is 1, so the switch to decreasing mode is refused.
        assertFalse(visible(R.id.ibt_decrescente));

        round(bids("0", "0"), "1");
        round(bids("0", "0"), "2");
        assertEquals("x 3", text(R.id.txv_qtdCartas));
        click(R.id.ibt_crescente);
        assertTrue(visible(R.id.ibt_decrescente));
        assertFalse(visible(R.id.ibt_crescente));

        round(bids("0", "0"), "3");
        // After round 3 the count drops from 3 to 2 instead of rising.
        assertEquals("x 2", text(R.id.txv_qtdCartas));

        click(R.id.ibt_restart);
        assertEquals("x 1", text(R.id.txv_qtdCartas));
    }

    @Test
    public void backWhileResultsArePendingClearsTheBids() {
        start(false, 2, "A", "B");
        click(R.id.btn_apostar);
        Dialogs.answer("1", "1");
        assertEquals("1", rowText(1, R.id.tv_rodadas));

        tabela.onBackPressed();
        assertFalse(tabela.isFinishing());
        assertTrue(visible(R.id.btn_apostar));
        assertFalse(visible(R.id.btn_resultado));
        assertEquals("0", rowText(1, R.id.tv_rodadas));
    }

    @Test
    public void lastPlayerLeftWinsAndMenuOpensMain() {
        start(false, 1, "A", "B");
        round(bids("0", "0"), "1");
        assertEquals("VENCEDOR", Dialogs.title());
        assertEquals("Parabéns A, você ganhou!", Dialogs.message());

        Dialogs.press(AlertDialog.BUTTON_NEUTRAL);
        Intent next = shadowOf(tabela).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eliminationKeepsTheDealerOnTheSamePlayer() {
        // A leaves from a seat before the dealer C.
        start(false, 2, "A", "B", "C");
        round(bids("0", "0", "0"), "0", "0", "1");
        // B deals round 2, so C, A and B bid; A bids 1, takes 0 and loses the last life while the
        // deal moves to C. With rows now B and C, C's icon is at row 1 and B bids first.
        round(bids("0", "1", "0"), "0", "0", "2");
        click(R.id.btn_apostar);
        assertEquals("B", Dialogs.title());
        assertTrue(dealerShown(1));

        // A leaves while dealing from seat 0; C, in the seat before, takes the deal.
        start(false, 2, "A", "B", "C");
        round(bids("0", "0", "0"), "0", "0", "1");
        round(bids("0", "0", "0"), "2");
        // C loses a life in round 2, and A reaches 0 in round 3, when the next deal would be A's.
        round(bids("0", "0", "0"), "3");
        click(R.id.btn_apostar);
        assertEquals("B", Dialogs.title());
        assertTrue(dealerShown(1));
    }

    @Test
    public void voltarTakesTheWithdrawnBidOffTheTotal() {
        start(false, 2, "A", "B", "C");
        round(bids("0", "0", "0"), "0", "0", "1");
        click(R.id.btn_apostar);
        // C bids 0 and A bids 1. Going back lets A change to 0, so the dealer B's forbidden bid
        // becomes 2 instead of 1.
        Dialogs.answer("0", "1");
        Dialogs.press(AlertDialog.BUTTON_NEUTRAL);
        Dialogs.answer("0");
        assertTrue(Dialogs.message().contains("Você não pode fazer 2 rodadas!"));
        Dialogs.answer("2");
        assertEquals("Palpite Inválido", ShadowToast.getTextOfLatestToast());
        Dialogs.answer("1");
        assertTrue(visible(R.id.btn_resultado));
    }

    @Test
    public void livesBelowZeroByErrorLeaveTheGame() {
        start(true, 2, "A", "B");
        // A takes the single trick on a bid of 0 and drops to 1. In round 2 A bids 0 and takes
        // both cards, two off, so 1 becomes -1.
        round(bids("0", "0"), "0", "1");
        round(bids("0", "0"), "2");
        assertEquals("Parabéns B, você ganhou!", Dialogs.message());
    }

    @Test
    public void reiniciarShowsTheRebuiltTable() {
        start(false, 2, "A", "B");
        round(bids("0", "0"), "0", "1");
        round(bids("0", "0"), "2");
        // The positive button restarts with the same players at full lives and the deal back on
        // row 0.
        Dialogs.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("2", rowText(0, R.id.tv_pontos));
        assertEquals("2", rowText(1, R.id.tv_pontos));
        assertTrue(dealerShown(0));
    }

    @Test
    public void decreasingModeGoesDownToOneCardWithOrWithoutTheDealersDialog() {
        // Round 2 is played at two cards in decreasing mode. Either both players take one, so the
        // dealer's result is asked, or A takes both and the dealer's result is implied.
        String[][] resultados = {{"1", "1"}, {"2"}};
        for (String[] resultado : resultados) {
            start(false, 5, "A", "B");
            round(bids("0", "0"), "0", "1");
            click(R.id.ibt_crescente);
            round(bids("0", "0"), resultado);
            assertEquals("x 1", text(R.id.txv_qtdCartas));
        }
    }
}
