package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.MyData;
import ir.obdemex.vitamin.model.WebServiceResponse;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HelpAndContactUsTest extends BackendTestBase {

    @Test
    public void helpShowsTheTextAndItsVideoButtonOpensThePlayer() {
        MainActivity main = launchToMain();
        main.findViewById(R.id.menu_help).performClick();
        HelpActivity help = next(main, HelpActivity.class);
        // Waits, because the help reply arrives on Volley's threads before it fills the text.
        await(() -> help.helpTextView.getText().toString().startsWith("برای بارگذاری"));
        assertEquals(View.VISIBLE, help.findViewById(R.id.help_content_main_layout).getVisibility());
        View video = help.findViewById(R.id.helptext_video_button);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        Intent player = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("http://127.0.0.1:" + backend.port() + "/files/media/v1.mp4", player.getDataString());
        assertEquals("video/mp4", player.getType());

        // A 200 with no entry leaves the text and shows the content.
        WebServiceResponse none = new WebServiceResponse();
        none.statusCode = 200;
        none.data = new MyData();
        none.data.help = new ArrayList<>();
        // Calls the handler directly, with no network, on a reply whose help list is empty.
        new HelpResponseHandler(help, (ProgressBar) help.findViewById(R.id.help_load_spinner),
                (LinearLayout) help.findViewById(R.id.help_content_main_layout)).handleHelpResponse(none);
        assertTrue(help.helpTextView.getText().toString().startsWith("برای بارگذاری"));
        assertEquals(View.GONE, help.findViewById(R.id.help_load_spinner).getVisibility());
    }

    @Test
    public void contactUsSendsTheMessageAndClearsTheFormButNotWhenAFieldIsEmpty() {
        MainActivity main = launchToMain();
        main.findViewById(R.id.menu_contact_us).performClick();
        ContactUsActivity contact = next(main, ContactUsActivity.class);
        EditText name = (EditText) contact.findViewById(R.id.fullname_input);
        EditText email = (EditText) contact.findViewById(R.id.email_input);
        EditText text = (EditText) contact.findViewById(R.id.text_inpu);
        int before = backend.emails().size();

        name.setText("سارا");
        text.setText("سلام، برنامه عالی است");
        // The email is left empty, so the app's own check stops the send and the form keeps its
        // text.
        contact.findViewById(R.id.contact_us_submit_btn).performClick();
        advance(1000);
        assertEquals(before, backend.emails().size());
        assertEquals("سارا", name.getText().toString());

        // A blank name gets past the app's check; the server refuses it and the form stays.
        name.setText(" ");
        email.setText("sara@example.com");
        contact.findViewById(R.id.contact_us_submit_btn).performClick();
        // Awaited rather than checked at once, because the refusal comes back through Volley.
        await(() -> "لطفاً همه فیلدها را پر کنید".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("sara@example.com", email.getText().toString());

        name.setText("سارا");
        contact.findViewById(R.id.contact_us_submit_btn).performClick();
        await(() -> "پیام شما دریافت شد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, backend.emails().size());
        String[] sent = backend.emails().get(before);
        assertEquals("سارا", sent[0]);
        assertEquals("sara@example.com", sent[1]);
        assertEquals("سلام، برنامه عالی است", sent[2]);
        assertEquals("", name.getText().toString());
        assertEquals("", email.getText().toString());
        assertEquals("", text.getText().toString());

        // The header's back button closes the screen.
        contact.findViewById(R.id.header_back).performClick();
        assertTrue(contact.isFinishing());
    }
}
