package app.security;

import android.app.Application;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import app.support.DataPathResolver;

/**
 * Handles wrapping for a particular key.
 *
 * When the key is initially created, first generate a wrapping key from the android key
 * store.  Then when saving/loading the key, call methods in here so that the saved key
 * is encrypted using the wrapping key from the keystore (which is hard to get/look at on device.)
 */
public class KeyWrapper {
    public Application application;
    public File keyFile;
    public DataPathResolver storage;

    /**
     * The file name is resolved inside the app's private files directory.
     */
    public KeyWrapper(Application mApplication, String file, DataPathResolver mStorage) {
        this.application = mApplication;
        this.keyFile = new File(application.getFilesDir(), file);
        this.storage = mStorage;
    }

    /**
     * Returns a 256-bit AES key as Base64 text. The first call creates the keystore RSA pair and
     * the wrapped key file. Later calls unwrap the same file, so the same key comes back each
     * time.
     */
    public String loadKey() throws GeneralSecurityException, IOException {
        Application app = application;

        // Cipher used for the wrapping / unwrapping of the stored encryption key
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        // The Android Key Store
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // The key store has to be loaded before it can be queried. There is no stream or password
        // for it.
        ks.load(null);

        // Generate Entry for the Key if one does not already exist
        if(!ks.containsAlias("KeyGenerator")) {
            // The self-signed certificate runs from now to 100 years ahead, with serial number 1.
            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            end.add(Calendar.YEAR, 100);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(app)
                    .setAlias("KeyGenerator")
                    .setSubject(new X500Principal("CN=" + "KeyGenerator"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime()).build();
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(spec);
            generator.generateKeyPair();
        }

        // Load the key
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) ks.getEntry("KeyGenerator", null);
        // The public half comes from the entry's certificate, because the entry holds the private
        // key plus that certificate.
        KeyPair key = new KeyPair(privateKeyEntry.getCertificate().getPublicKey(), privateKeyEntry.getPrivateKey());

        // If there is no key file yet, generate a new key and store it wrapped
        if (!keyFile.exists()) {
            // store password to disk
            byte [] bytes = new byte[32];
            // 32 random bytes make a 256-bit AES key.
            SecureRandom random = new SecureRandom();
            random.nextBytes(bytes);
            SecretKey sk = new SecretKeySpec(bytes, "AES");
            // Wrapping uses the keystore public key, so only the keystore private key can unwrap
            // the file.
            c.init(Cipher.WRAP_MODE, key.getPublic());
            byte[] wrappedKey = c.wrap(sk);
            Objects.requireNonNull(storage);
            try (FileOutputStream os = new FileOutputStream(keyFile)) {
                os.write(wrappedKey);
            }
        }

        // Decrypt the password and return it.
        Objects.requireNonNull(storage);
        byte [] wrappedKeyBytes;
        // The whole file is read in 1024-byte chunks, whatever its length.
        try (FileInputStream is = new FileInputStream(keyFile)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte [] data = new byte[1024];
            int read;
            while((read = is.read(data))!= -1) {
                bos.write(data, 0, read);
            }
            wrappedKeyBytes = bos.toByteArray();
        }

        // The same cipher is re-initialised for unwrapping. A file wrapped under a different key
        // pair cannot be unwrapped here.
        c.init(Cipher.UNWRAP_MODE, key.getPrivate());
        SecretKey secretKey = (SecretKey) c.unwrap(wrappedKeyBytes, "AES", Cipher.SECRET_KEY);
        // Base64.DEFAULT output for 32 bytes is 44 characters plus a trailing newline.
        return Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT);
    }
}
