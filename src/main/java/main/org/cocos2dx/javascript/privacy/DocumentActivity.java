/*
 * Subclasses supply only a string resource id. onCreate puts that text in a padded TextView inside
 * a ScrollView, which becomes the whole screen.
 */
package main.org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A plain screen that shows one document, scrollable.
 */
abstract class DocumentActivity extends Activity {

    /**
     * This is a string resource id, passed to setText(int) so the text is resolved from resources.
     */
    protected abstract int documentText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is 16dp in pixels; at density 2.0 it is 32 px, applied on all four sides.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView text = new TextView(this);
        text.setPadding(padding, padding, padding, padding);
        text.setText(documentText());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
