package app.viewmodel;

import m1.s.c0;
import m1.s.e0;

import app.camera2.DocumentReaderViewModel;
import app.data.AgeValidator;
import app.data.ScannerDependencies;

import t1.m.c.Intrinsics;

public final class ViewModelFactory implements e0.b {

    public final AgeValidator ageValidator;
    public final ScannerDependencies dependencies;

    public ViewModelFactory(AgeValidator ageValidator, ScannerDependencies dependencies) {
        this.ageValidator = ageValidator;
        this.dependencies = dependencies;
    }

    @Override
    public <T extends c0> T a(Class<T> modelClass) {
        Intrinsics.e(modelClass, "modelClass");
        // Passes only when the requested class is DocumentReaderViewModel or one of its
        // supertypes. Any other class gets an IllegalArgumentException, so a new view model needs
        // its own branch here.
        boolean assignableFrom = modelClass.isAssignableFrom(DocumentReaderViewModel.class);
        if (assignableFrom)
            //noinspection unchecked
            return (T) new DocumentReaderViewModel(ageValidator, dependencies);

        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
