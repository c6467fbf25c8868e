/*
 * Drives the ConfigurarJogo screen through Robolectric as a user would: it enters names, presses
 * play too early, picks a scoring mode and then checks the intent handed to TabelaJogo. Toasts are
 * read through ShadowToast, and started activities through shadowOf(...).getNextStartedActivity().
 */
package com.galberel.marcadordedane_se;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigurarJogoTest {

    @Test
    public void namesAndScoringModeOpenTabelaJogo() {
        // The starting-points extra comes in as 3 and is expected unchanged in the outgoing
        // intent, so the screen must pass it through.
        Intent start = new Intent().putExtra("qtdPontuacaoInicial", 3);
        ConfigurarJogo setup = Robolectric.buildActivity(ConfigurarJogo.class, start).setup().get();
        EditText name = setup.findViewById(R.id.etx_jogador);
        CheckBox porErro = setup.findViewById(R.id.ckb_pontosErro);
        CheckBox porMao = setup.findViewById(R.id.ckb_pontosMao);

        // The name field is still empty, so inserting is refused with a toast.
        setup.findViewById(R.id.btn_inserir).performClick();
        assertEquals("Nome incorreto!", ShadowToast.getTextOfLatestToast());

        name.setText("Ana");
        setup.findViewById(R.id.btn_inserir).performClick();
        setup.findViewById(R.id.btn_jogar).performClick();
        assertEquals("Quantidade de jogadores insuficiente!", ShadowToast.getTextOfLatestToast());
        // Null means play started no activity while only one player was inserted.
        assertNull(shadowOf(setup).getNextStartedActivity());

        name.setText("Bia");
        setup.findViewById(R.id.btn_inserir).performClick();
        assertEquals("Qtd. Jogadores 2", ((TextView) setup.findViewById(R.id.qtd_jogadores)).getText().toString());

        porErro.performClick();
        assertTrue(porErro.isChecked());
        // After the click only the by-error box is checked, and that choice travels as
        // pontosPorErro.
        assertFalse(porMao.isChecked());

        setup.findViewById(R.id.btn_jogar).performClick();
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(TabelaJogo.class.getName(), next.getComponent().getClassName());
        // Players are sent as jogador1, jogador2 and so on, in the order they were inserted.
        assertEquals("Ana", next.getStringExtra("jogador1"));
        assertEquals("Bia", next.getStringExtra("jogador2"));
        assertEquals(2, next.getIntExtra("qtdJogadores", 0));
        assertEquals(3, next.getIntExtra("qtdPontuacaoInicial", 0));
        assertTrue(next.getBooleanExtra("pontosPorErro", false));
    }
}
