/*
 * Exercises G4BPkiOperator against the key token that the pki.token system property names: joining
 * map values by a rule, signing and verifying, the init check and the output of main. Tests that
 * change shared state restore it in finally.
 */
package com.ixvera.sign.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixvera.sign.entity.SignEntity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class G4BPkiOperatorTest {

	@Test
	public void getSignDataFollowsTheRule() {
		Calendar time = Calendar.getInstance();
		// Clearing first zeroes the milliseconds, so the formatted time is exact.
		time.clear();
		time.set(2026, Calendar.JANUARY, 2, 13, 4, 5);
		Map<String, Object> pMap = new HashMap<String, Object>();
		pMap.put("name", "a");
		pMap.put("time", time.getTime());
		pMap.put("amount", 7);
		// Values follow the rule's key order, each ending in a comma; the key none is absent from
		// the map and gives an empty field.
		assertEquals("7,,2026-01-02 13:04:05,a,", G4BPkiOperator.getSignData(pMap, "amount,none,time,name"));
	}

	@Test
	public void signatureVerifiesOnlyForItsData() {
		SignEntity signed = G4BPkiOperator.signData("付款 100");
		assertEquals("付款 100", signed.getOriginalData());
		assertNotNull(signed.getSignData());
		assertNotNull(signed.getSignCert());

		SignEntity verified = G4BPkiOperator.verifySign(signed.getSignCert(), "付款 100", signed.getSignData());
		assertTrue(verified.getIsVerify());
		assertEquals(signed.getSignCert(), verified.getSignCert());
		assertFalse(G4BPkiOperator.verifySign(signed.getSignCert(), "付款 900", signed.getSignData()).getIsVerify());
	}

	@Test
	public void isInitFollowsTheToken() {
		assertTrue(G4BPkiOperator.isInit());
		// A path with no file makes the token unreadable, so init reports false.
		System.setProperty("pki.token", "target/no-token.jks");
		try {
			assertFalse(G4BPkiOperator.isInit());
		} finally {
			System.clearProperty("pki.token");
		}
	}

	@Test
	public void mainPrintsASignatureOfItsMessage() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			G4BPkiOperator.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The certificate of container ClientCert, taken from the operator's own client, checks
		// the signature that main printed.
		String cert = G4BPkiOperator.g4bPki.AdvGetCert("ClientCert", 2);
		assertTrue(G4BPkiOperator.verifySign(cert, "EROVGnR8VzJtUo5CNvDvHBNAzTEfjceV", printed.toString().trim()).getIsVerify());
	}
}
