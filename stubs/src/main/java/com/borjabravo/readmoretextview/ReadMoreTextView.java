// Stands in for com.borjabravo:readmoretextview, which no registry here serves: a text view that
// shows a long text cut short with a "Read more" tail; a tap shows the whole text.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ReadMoreTextView extends AppCompatTextView {

    private static final int TRIM_LENGTH = 240;
    private static final String READ_MORE = "... Read more";

    private CharSequence fullText;
    private boolean expanded;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            expanded = true;
            show();
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        expanded = false;
        show(type);
    }

    private void show() {
        show(BufferType.NORMAL);
    }

    private void show(BufferType type) {
        CharSequence text = fullText;
        if (!expanded && text != null && text.length() > TRIM_LENGTH) {
            text = text.subSequence(0, TRIM_LENGTH) + READ_MORE;
        }
        super.setText(text, type);
    }
}
