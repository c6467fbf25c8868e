/*
 * Checks the two ways out of the Main screen. The start button's points dialog must reject a blank
 * answer and stay open, then open ConfigurarJogo with the typed number. The info image opens
 * VisualizarComoJogar, which shows the rules page in a WebView.
 */
package com.galberel.marcadordedane_se;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void startAsksStartingPointsAndOpensConfigurarJogo() {
        Main main = Robolectric.setupActivity(Main.class);

        main.findViewById(R.id.btn_iniciar).performClick();
        assertEquals("Pontos Iniciais", Dialogs.title());

        // A blank entry gives a toast and a dialog stays showing, so the next answer goes to it.
        Dialogs.answer("");
        assertEquals("Pontos iniciais invalidos!", ShadowToast.getTextOfLatestToast());
        assertTrue(Dialogs.latest().isShowing());

        Dialogs.answer("3");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfigurarJogo.class.getName(), next.getComponent().getClassName());
        // The typed number arrives as the int extra qtdPontuacaoInicial, the key
        // ConfigurarJogoTest also starts that screen with.
        assertEquals(3, next.getIntExtra("qtdPontuacaoInicial", 0));
    }

    @Test
    public void infoImageOpensRules() {
        Main main = Robolectric.setupActivity(Main.class);

        main.findViewById(R.id.imv_informacoes).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VisualizarComoJogar.class.getName(), next.getComponent().getClassName());

        // The rules activity is built from the very intent the info image sent, so it sees exactly
        // those extras.
        VisualizarComoJogar rules = Robolectric.buildActivity(VisualizarComoJogar.class, next).setup().get();
        assertEquals("Fodinha", ((TextView) rules.findViewById(R.id.txv_nomeJogo)).getText().toString());
        WebView page = rules.findViewById(R.id.webView_informacoes);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("Para Jogar"));
        // The accented page text is read as UTF-8 only when the MIME type names the charset.
        assertEquals("text/html; charset=utf-8", shadowOf(page).getLastLoadData().mimeType);
    }
}
