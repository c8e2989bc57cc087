/*
 * Tests SignOperator's PSIApp client: a signature verifies only for the data it was made from, and
 * no client is created when the token can't be read.
 */
package com.ixvera.sign.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvera.sign.entity.SignEntity;

import org.junit.Test;

import psic.PSIApp;

public class SignOperatorTest {

	@Test
	public void signatureVerifiesOnlyForItsData() {
		PSIApp psiApp = SignOperator.getPsiApp();
		SignEntity signed = SignOperator.signData(psiApp, "付款 100");
		assertTrue(SignOperator.verifySign(psiApp, "付款 100", signed.getSignData(), signed.getSignCert()).getIsVerify());
		assertFalse(SignOperator.verifySign(psiApp, "付款 900", signed.getSignData(), signed.getSignCert()).getIsVerify());
	}

	@Test
	public void noClientWithoutToken() {
		System.setProperty("pki.token", "target/no-token.jks");
		try {
			assertNull(SignOperator.getPsiApp());
		} finally {
			// Clearing the property restores the default token path for the tests that follow.
			System.clearProperty("pki.token");
		}
	}
}
