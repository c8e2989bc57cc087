/*
 * Stand-in for the vendor's PKI client, not its code. A software token plays the USB token: the
 * JKS keystore that the system property pki.token names (stubs/token.jks by default). Signing and
 * verifying are done for real with java.security.
 */
package com.g4b.pki;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Base64;

public class G4BPki {

	/** The certificate in container, base64 (DER); null when the token or the container is missing. */
	public String AdvGetCert(String container, int certType) {
		if (certType != 2) {
			throw new IllegalArgumentException("Unknown certificate type " + certType);
		}
		try {
			Certificate cert = token().getCertificate(container);
			return cert == null ? null : Base64.getEncoder().encodeToString(cert.getEncoded());
		} catch (FileNotFoundException e) {
			return null;
		} catch (GeneralSecurityException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The base64 signature of data with the private key of container, unlocked by pin. */
	public String AdvSignData(String container, String pin, byte[] data, int algoType, int signType) {
		try {
			Signature signer = Signature.getInstance(algorithm(algoType, signType));
			signer.initSign((PrivateKey) token().getKey(container, pin.toCharArray()));
			signer.update(data);
			return Base64.getEncoder().encodeToString(signer.sign());
		} catch (GeneralSecurityException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether signature (base64) is a signature of data by the key of cert (base64 DER). */
	public boolean AdvVerifySign(String cert, byte[] data, String signature, int algoType, int signType) {
		try {
			Signature verifier = Signature.getInstance(algorithm(algoType, signType));
			verifier.initVerify(CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(cert))));
			verifier.update(data);
			return verifier.verify(Base64.getDecoder().decode(signature));
		} catch (SignatureException e) {
			return false;
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static KeyStore token() throws GeneralSecurityException, IOException {
		KeyStore keyStore = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(System.getProperty("pki.token", "stubs/token.jks"))) {
			keyStore.load(in, null);
		}
		return keyStore;
	}

	/** 32772 (0x8004) is CryptoAPI's SHA-1; sign type 0 is a plain PKCS#1 signature. */
	private static String algorithm(int algoType, int signType) {
		if (algoType != 32772 || signType != 0) {
			throw new IllegalArgumentException("Unsupported algorithm " + algoType + " or sign type " + signType);
		}
		return "SHA1withRSA";
	}
}
