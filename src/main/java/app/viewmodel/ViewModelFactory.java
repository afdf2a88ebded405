/*
 * Builds DocumentReaderViewModel instances for ViewModelProvider, handing each one the same age
 * validator and scanner dependencies given to the factory.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.camera2.DocumentReaderViewModel;
import app.data.AgeValidator;
import app.data.ScannerDependencies;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final AgeValidator ageValidator;
    public final ScannerDependencies dependencies;

    public ViewModelFactory(AgeValidator ageValidator, ScannerDependencies dependencies) {
        this.ageValidator = ageValidator;
        this.dependencies = dependencies;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // This is true when the requested class is DocumentReaderViewModel or one of its
        // supertypes, so asking for ViewModel itself also yields a DocumentReaderViewModel. Any
        // other class ends in IllegalArgumentException.
        boolean assignableFrom = modelClass.isAssignableFrom(DocumentReaderViewModel.class);
        if (assignableFrom)
            //noinspection unchecked
            return (T) new DocumentReaderViewModel(ageValidator, dependencies);

        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
