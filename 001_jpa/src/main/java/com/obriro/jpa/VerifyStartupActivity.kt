/*
 * Ten minutes after a project opens, asks a verification service to sign a fresh random token and
 * checks that signature against the embedded EC public key. A valid signature only logs success.
 * Any other outcome logs a warning, shows a modal warning on the UI thread and then ends the whole
 * JVM with status 1.
 */
package com.obriro.jpa

import com.obriro.pro.api.PluginVerificationService
import com.intellij.CommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.ui.MessageDialogBuilder
import com.intellij.util.ui.UIUtil
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import kotlin.system.exitProcess
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class VerifyStartupActivity : ProjectActivity {
	override suspend fun execute(project: Project) {
		// The check runs once per project opening, and only after this delay.
		delay(10.minutes)

		val token = generateToken()
		val checkResult = PluginVerificationService.getInstance().check(token)!!

		// verifyToken returns the token only for a valid signature, so its null result on failure
		// never equals the token.
		if (token == verifyToken(checkResult, token)) {
			log.info("Plugin $PLUGIN_ID verified")
		} else {
			log.warn("Plugin $PLUGIN_ID unverified")

			// The dialog is modal and must run on the EDT, so the exit happens only after the user
			// dismisses it.
			withContext(Dispatchers.EDT) {
				MessageDialogBuilder.Message(
					"Plugin Not Verified",
					"$PLUGIN_ID plugin has not been verified, the GIGA IDE will be exit",
				)
					.buttons(CommonBundle.getContinueButtonText())
					.asWarning()
					.icon(UIUtil.getErrorIcon())
					.show(project)
			}

			exitProcess(1)
		}
	}

	private fun generateToken() = UUID.randomUUID().toString()

	private fun verifyToken(signedToken: String, token: String): String? {
		return try {
			val publicKey = KeyFactory.getInstance(KEY_PAIR_ALGORITHM)
				.generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY_BASE64)))
			val signature = Signature.getInstance(SIGNATURE_ALGORITHM).apply {
				initVerify(publicKey)
				update(token.toByteArray())
			}
			// The service's reply is read as a Base64 signature over the token's UTF-8 bytes.
			// Decoding or key errors land in the catch and count as failure.
			val result = signature.verify(Base64.getDecoder().decode(signedToken.toByteArray()))
			if (result) {
				token
			} else {
				null
			}
		} catch (e: Exception) {
			null
		}
	}
}

private const val SIGNATURE_ALGORITHM = "SHA256withECDSA"
private const val KEY_PAIR_ALGORITHM = "EC"
private const val PUBLIC_KEY_BASE64 = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEcXShGysGGCbeOJar86CglXWxhqSv2Pa+X89LEaTMZOcyio06pXl2JGywThfPzZpf2btwNgrcfLpriWldPI26Fg=="
private const val PLUGIN_ID = "com.obriro.jpa"
private val log = logger<VerifyStartupActivity>()
