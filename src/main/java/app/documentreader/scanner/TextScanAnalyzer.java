/*
 * Reads two dates from text lines in the camera frames the base analyzer lets through. Each frame
 * goes to the Latin text recognizer. Lines are tried in block order, first against the long
 * pattern and then the short one. The first line that matches either is parsed into a birth date
 * and an expiry date, reported through onSuccess, or through onError if parsing fails.
 * postScanAction follows each report, recognizer failures go to onError, and the frame is closed
 * when the recognition task completes.
 */
package app.documentreader.scanner;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.model.DocumentData;
import app.model.ScanError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TextScanAnalyzer extends ImageAnalyzer {
    public final Function1<DocumentData, Unit> onSuccess;
    public final Function1<ScanError, Unit> onError;
    public final kotlin.jvm.functions.Function0<Unit> postScanAction;
    public final TextRecognizer textRecognizer;
    public final kotlin.text.Regex longMrzRegex;
    public final SimpleDateFormat longMrzDateFormat;
    public final kotlin.text.Regex shortMrzRegex;
    public final SimpleDateFormat shortMrzDateFormat;

    // Bits 4 and 8 of defaultsMask select the defaults for the callback and recognizer
    public TextScanAnalyzer(Function1 onSuccess, Function1 onError, kotlin.jvm.functions.Function0 postScanAction, TextRecognizer textRecognizer2, int defaultsMask) {
        TextRecognizer recognizer = textRecognizer2;
        // The null checks run after the defaults are applied, so null may be passed for a
        // recognizer whose default bit is set.
        if ((defaultsMask & 4) != 0) {
            postScanAction = null;
        }
        if ((defaultsMask & 8) != 0) {
            recognizer = TextRecognition.getClient(com.google.mlkit.vision.text.latin.TextRecognizerOptions.DEFAULT_OPTIONS);
            Intrinsics.checkNotNullExpressionValue(recognizer, "TextRecognition.getClient()");
        }
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(recognizer, "recognizer");
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.postScanAction = postScanAction;
        this.textRecognizer = recognizer;
        // Both patterns capture two six-digit dates read as yyMMdd
        this.longMrzRegex = new kotlin.text.Regex("[a-zA-Z0-9<]{9}[0-9][a-zA-Z<]{3}([0-9]{6})[0-9][a-zA-Z<]([0-9]{6}).*");
        // With yy, a two-digit year is placed in a window from 80 years before to 20 years after
        // the moment this format was created, so a parsed year can land in the future.
        this.longMrzDateFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        // The long pattern needs at least 27 characters, with its dates at offsets 13 to 18 and 21
        // to 26 of the match. The short pattern is that same tail alone, 14 characters with dates
        // at offsets 0 to 5 and 8 to 13 of the match; find may start either match anywhere in the
        // line.
        this.shortMrzRegex = new kotlin.text.Regex("([0-9]{6})[0-9][a-zA-Z<]([0-9]{6}).*");
        this.shortMrzDateFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());
    }

    @Override // app.documentreader.scanner.ImageAnalyzer
    public void analyseImage(InputImage inputImage) {
        Intrinsics.checkNotNullParameter(inputImage, "image");
        // Recognition runs asynchronously, and the frame stays open until the task completes.
        Task<Text> process = this.textRecognizer.process(inputImage);
        // Stops at the first line that matches either pattern
        final class TextResultCallback extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object o) {
                Text text = (Text) o;
                Intrinsics.checkNotNullParameter(text, "p1");
                TextScanAnalyzer receiver = (TextScanAnalyzer) this.receiver;
                Objects.requireNonNull(receiver);
                Intrinsics.checkNotNullParameter(text, "result");
                // If no line matches, neither callback nor postScanAction runs for this frame.
                for (Text.TextBlock block : text.getTextBlocks()) {
                    Intrinsics.checkNotNullExpressionValue(block, "block");
                    for (Text.Line line : block.getLines()) {
                        Intrinsics.checkNotNullExpressionValue(line, "line");
                        // The short pattern is tried only when the long one does not match, and
                        // any line for which parseLine returns true ends the scan of the whole
                        // result.
                        if (!receiver.parseLine(line, receiver.longMrzRegex, receiver.longMrzDateFormat)
                                && !receiver.parseLine(line, receiver.shortMrzRegex, receiver.shortMrzDateFormat)) {
                            continue;
                        }
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            }

            public TextResultCallback(TextScanAnalyzer analyzer) {
                super(1, analyzer, TextScanAnalyzer.class, "analyseText", "analyseText(Lcom/google/mlkit/vision/text/Text;)V", 0);
            }
        }
        TextResultCallback textResultCallback = new TextResultCallback(this);
        // Success passes the recognized text to the callback. Failure reports the exception and
        // runs postScanAction. Completion follows either outcome and closes the frame.
        process.addOnSuccessListener(new TextSuccessListener(textResultCallback)).addOnFailureListener(new OnFailureListener() {
            @Override // com.google.android.gms.tasks.OnFailureListener
            public final void onFailure(Exception exc) {
                Intrinsics.checkNotNullParameter(exc, "it");
                TextScanAnalyzer.this.onError.invoke(new ScanError.FallbackError(null, exc, 1));
                kotlin.jvm.functions.Function0<Unit> finishedCallback = TextScanAnalyzer.this.postScanAction;
                if (finishedCallback != null) {
                    finishedCallback.invoke();
                }
            }
        }).addOnCompleteListener(new OnCompleteListener<Text>() {
            @Override // com.google.android.gms.tasks.OnCompleteListener
            public final void onComplete(Task<Text> task) {
                Intrinsics.checkNotNullParameter(task, "it");
                TextScanAnalyzer.this.closeImageProxy();
            }
        });
    }

    /**
     * Returns true when the pattern is found, even if a date fails to parse and onError is called
     * instead, so a matching line with bad dates still ends the line scan. Returns false when
     * there is no match.
     */
    public final boolean parseLine(Text.Line line, kotlin.text.Regex regex, SimpleDateFormat simpleDateFormat) {
        String text = line.getText();
        Intrinsics.checkNotNullExpressionValue(text, "line.text");
        kotlin.text.MatchResult matchResult = regex.find(text, 0);
        if (matchResult != null) {
            try {
                kotlin.text.MatchResult match = matchResult;
                if (match.getGroupValues() == null) {
                    match.getGroupValues();
                }
                List<String> groupValues = match.getGroupValues();
                Intrinsics.checkNotNull(groupValues);
                // Group 1, the first captured six digits, becomes the birth date.
                Date parse = simpleDateFormat.parse(groupValues.get(1));
                if (parse == null) {
                    return false;
                }
                // The first date is a birth date, so it cannot lie in the future.
                if (parse.after(new Date())) {
                    // Moving back 100 years keeps the month and day, so a birth year that the
                    // two-digit window placed up to 20 years ahead is moved into the previous
                    // century.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parse);
                    calendar.add(Calendar.YEAR, -100);
                    parse = calendar.getTime();
                }
                kotlin.text.MatchResult secondMatch = matchResult;
                if (secondMatch.getGroupValues() == null) {
                    secondMatch.getGroupValues();
                }
                List<String> secondGroupValues = secondMatch.getGroupValues();
                Intrinsics.checkNotNull(secondGroupValues);
                // The second date, group 2, is kept exactly as parsed, so an expiry may lie in the
                // future.
                Date parse2 = simpleDateFormat.parse(secondGroupValues.get(2));
                if (parse2 == null) {
                    return false;
                }
                this.onSuccess.invoke(new DocumentData(parse, parse2));
            } catch (ParseException e) {
                this.onError.invoke(new ScanError.FallbackError(null, e, 1));
            }
            // Runs once for the matched line, after either the success report or the error report.
            kotlin.jvm.functions.Function0<Unit> finishedCallback = this.postScanAction;
            if (finishedCallback != null) {
                finishedCallback.invoke();
            }
            return true;
        }
        return false;
    }
}
