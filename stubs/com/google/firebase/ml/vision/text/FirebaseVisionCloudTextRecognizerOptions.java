// Stand-in for Firebase ML Vision's FirebaseVisionCloudTextRecognizerOptions (firebase-ml-vision is not served by the registry).
package com.google.firebase.ml.vision.text;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseVisionCloudTextRecognizerOptions {
    private final List<String> languageHints;
    private final int modelType;

    private FirebaseVisionCloudTextRecognizerOptions(List<String> languageHints, int modelType) {
        this.languageHints = languageHints;
        this.modelType = modelType;
    }

    public List<String> getHintedLanguages() {
        return languageHints;
    }

    public int getModelType() {
        return modelType;
    }

    public static final class Builder {
        private final List<String> languageHints = new ArrayList<>();
        private int modelType = 1;

        public Builder setLanguageHints(List<String> hints) {
            languageHints.clear();
            languageHints.addAll(hints);
            return this;
        }

        public Builder setModelType(int modelType) {
            this.modelType = modelType;
            return this;
        }

        public FirebaseVisionCloudTextRecognizerOptions build() {
            return new FirebaseVisionCloudTextRecognizerOptions(new ArrayList<>(languageHints), modelType);
        }
    }
}
