package barcode.ssi;

/** Reads the packets of an SsiScanner's serial link for as long as the scanner stays connected. */
public class ReaderThread extends Thread {
    public final SsiScanner ssi;

    public ReaderThread(SsiScanner ssi) {
        this.ssi = ssi;
    }

    @Override
    public void run() {
        while (ssi.connected) {
            SsiScanner.readPacket(ssi);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
