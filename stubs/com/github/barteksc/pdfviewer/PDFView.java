// Stand-in for AndroidPdfViewer (barteksc), whose Pdfium renderer is native: opens the PDF asset and shows that it did.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the file name, its page count (read from the page objects) and its size instead of the pages.
 */
public class PDFView extends TextView {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {

        private final String assetName;

        Configurator(String assetName) {
            this.assetName = assetName;
        }

        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                Matcher pages = PAGE.matcher(bytes.toString("ISO-8859-1"));
                int count = 0;
                while (pages.find()) {
                    count++;
                }
                setText(assetName + "\n" + count + " 页，" + (bytes.size() + 1023) / 1024 + " KB");
            } catch (IOException e) {
                setText("无法打开 " + assetName);
            }
        }
    }
}
