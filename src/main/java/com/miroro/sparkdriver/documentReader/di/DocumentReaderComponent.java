package com.miroro.sparkdriver.documentReader.di;

import android.content.Context;

import com.google.gson.Gson;
import com.miroro.sparkdriver.documentReader.DocumentReaderFragment;

import app.data.AgeValidator;
import app.data.CameraCharacteristicsWrapper;
import app.data.ContextCompatWrapper;
import app.data.ScannerDependencies;
import app.viewmodel.ViewModelFactory;

/**
 * Hands the document reader fragment the factory of its view model: the age rules, Gson and the
 * camera helpers of the application.
 */
public final class DocumentReaderComponent {
    public final Context context;
    public final Gson gson;

    public DocumentReaderComponent(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    public void inject(DocumentReaderFragment fragment) {
        fragment.setViewModelFactory(new ViewModelFactory(new AgeValidator(),
                new ScannerDependencies(gson, new ContextCompatWrapper(context), new CameraCharacteristicsWrapper())));
    }
}
