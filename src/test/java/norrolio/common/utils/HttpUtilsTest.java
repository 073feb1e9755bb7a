/*
 * Runs HttpUtils.downloadDataAsString against a local MakerServer that serves one JSON body under
 * /vars. The server is started fresh before each test and stopped after it. One test sends a first
 * download's ETag back on a second request and expects a not-modified result. The other requests
 * an unknown path and expects null rather than an exception.
 */
package norrolio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.MakerServer;

/** The remote-variables download (RemotelyControlledVarsSyncAdapter) rests on these rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {

	private MakerServer mServer;
	private String mUrl;

	@Before
	public void startServer() throws Exception {
		mServer = new MakerServer(Files.createTempDirectory("maker").toFile()).start();
		mServer.put("vars", "{\"d\":[{\"Name\":\"ShowAds\",\"Value\":1}]}");
		// put registered the body under the name vars, which the last segment of this URL
		// addresses on the loopback port.
		mUrl = "http://127.0.0.1:" + MakerServer.PORT + "/vars";
	}

	@After
	public void stopServer() {
		mServer.stop();
	}

	@Test
	public void etagGivesNotModified() {
		HttpUtils.HttpDownloadResult<String> first = HttpUtils.downloadDataAsString(mUrl, null,
				HttpUtils.HttpRequestType.GET, null, null, null, null, 5000);
		assertNotNull(first);
		assertTrue(first.isModified());
		assertEquals("{\"d\":[{\"Name\":\"ShowAds\",\"Value\":1}]}", first.getResult());
		assertNotNull(first.getEtag());
		assertTrue(first.getServerCurrentTimestamp() > 0);

		HttpUtils.HttpDownloadResult<String> second = HttpUtils.downloadDataAsString(mUrl, null,
				HttpUtils.HttpRequestType.GET, first.getEtag(), null, null, null, 5000);
		assertNotNull(second);
		assertFalse(second.isModified());
	}

	@Test
	public void failureGivesNull() {
		assertNull(HttpUtils.downloadDataAsString(mUrl + "-missing", null,
				HttpUtils.HttpRequestType.GET, null, null, null, null, 5000));
	}
}
