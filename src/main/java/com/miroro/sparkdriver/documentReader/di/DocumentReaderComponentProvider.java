package com.miroro.sparkdriver.documentReader.di;

/**
 * Implemented by the application: the document reader screen gets its dependencies from it.
 */
public interface DocumentReaderComponentProvider {
    DocumentReaderComponent documentReaderComponent();
}
