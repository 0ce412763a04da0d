// Stand-in for Firebase ML Vision's FirebaseVisionText (firebase-ml-vision is not served by the registry).
package com.google.firebase.ml.vision.text;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseVisionText {
    private final String text;
    private final List<TextBlock> textBlocks;

    FirebaseVisionText(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    static FirebaseVisionText empty() {
        return new FirebaseVisionText("", new ArrayList<>());
    }

    /**
     * Unlike Firebase's TextBlock, this block keeps only its text, with no lines or bounding box.
     */
    public static class TextBlock {
        private final String text;

        TextBlock(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
