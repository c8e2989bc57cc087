/*
 * Stand-in for the vendor's PKI client, not its code. It works on the software token of the
 * com.g4b.pki.G4BPki stand-in, container "ClientCert", and hands every call on to that stand-in.
 */
package psic;

import com.g4b.pki.G4BPki;

public class PSIApp {

	private static final String CONTAINER = "ClientCert";

	private final G4BPki pki = new G4BPki();

	/** Fails when the token can't be read. */
	public PSIApp() throws Exception {
		if (pki.AdvGetCert(CONTAINER, 2) == null) {
			throw new Exception("No token with a " + CONTAINER + " certificate");
		}
	}

	public String AdvGetCert(int certType) {
		return pki.AdvGetCert(CONTAINER, certType);
	}

	public String AdvSignData(String pin, byte[] data, int algoType, int signType) {
		return pki.AdvSignData(CONTAINER, pin, data, algoType, signType);
	}

	public boolean AdvVerifySign(String cert, byte[] data, String signature, int algoType, int signType) {
		return pki.AdvVerifySign(cert, data, signature, algoType, signType);
	}
}
