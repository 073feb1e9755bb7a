/*
 * Keeps a registry of mailslot keys, name and category joined by '|', in a FilePref, and one queue
 * file per key under the app's files directory. enqueue serializes a message once and appends it
 * to the file of every registered mailslot of the message's category. dequeueAll passes the
 * reading to a single worker thread, which takes and deletes the file and packs its records into a
 * Bundle for the receiver. extractBundledMessagesList turns such a Bundle back into messages.
 * enqueue and takeAll share this object's lock, so no record is appended between reading a queue
 * file and deleting it.
 */
package norrolio.common.components.mailslot.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import norrolio.common.components.mailslot.MailslotMessage;
import norrolio.common.components.mailslot.MailslotService;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;

/**
 * Mailslots are named queues that take the messages of one category. Each queue is a file of
 * length-prefixed serialized messages, so messages wait across restarts until they are dequeued.
 * dequeueAll answers its receiver once per call, from a worker thread, with all waiting messages
 * (none when the queue is empty).
 */
public class MailslotServiceImpl implements MailslotService {

	/**
	 * The Bundle holds the count under BUNDLE_COUNT and the i-th record under BUNDLE_MESSAGE + i,
	 * e.g. "mailslot.message.0"; extractBundledMessagesList reads the same keys.
	 */
	private static final String BUNDLE_COUNT = "mailslot.count";
	private static final String BUNDLE_MESSAGE = "mailslot.message.";

	private final Context mContext;
	private final FilePref mRegistry;
	/**
	 * One daemon thread runs dequeue requests one after another, in call order, and never keeps
	 * the process alive.
	 */
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "Mailslot");
			thread.setDaemon(true);
			return thread;
		}
	});

	@Inject
	public MailslotServiceImpl(Context context) {
		mContext = context;
		mRegistry = new FilePref(context, "norrolio.common.components.mailslot.registry");
	}

	@Override
	public synchronized void createMailslot(String name, UUID category) {
		Set<String> mailslots = mRegistry.getStringSet("mailslots");
		// The registry is written only when the key is new, so creating the same mailslot again
		// changes nothing.
		if (mailslots.add(key(name, category))) {
			mRegistry.edit().putStringSet("mailslots", mailslots).commit();
		}
	}

	@Override
	public synchronized void enqueue(MailslotMessage mmsg) {
		byte[] data = mmsg.serialize();
		if (data == null) {
			Ln.w("enqueue() cannot serialize %s", mmsg.getClass().getName());
			return;
		}
		String category = mmsg.getCategory().toString();
		boolean delivered = false;
		// Matching on the key's suffix delivers the message to every mailslot of its category,
		// whatever the mailslot's name.
		for (String mailslot : mRegistry.getStringSet("mailslots")) {
			if (mailslot.endsWith("|" + category)) {
				append(queueFile(mailslot), data);
				delivered = true;
			}
		}
		if (!delivered) {
			Ln.w("enqueue() no mailslot takes category %s, message %s dropped", category, mmsg.getClass().getName());
		}
	}

	@Override
	public void dequeueAll(final String name, final UUID id, final ResultReceiver resultReceiver) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				List<byte[]> messages = takeAll(key(name, id));
				Bundle bundle = new Bundle();
				bundle.putInt(BUNDLE_COUNT, messages.size());
				for (int i = 0; i < messages.size(); i++) {
					bundle.putByteArray(BUNDLE_MESSAGE + i, messages.get(i));
				}
				// The result code is the number of messages: 0 for an empty or absent queue.
				resultReceiver.send(messages.size(), bundle);
			}
		});
	}

	@Override
	public ArrayList<MailslotMessage> extractBundledMessagesList(Bundle b) {
		ArrayList<MailslotMessage> list = new ArrayList<MailslotMessage>();
		// A null Bundle gives an empty list; records that fail to deserialize are left out, so the
		// list can be shorter than the count.
		int count = b == null ? 0 : b.getInt(BUNDLE_COUNT, 0);
		for (int i = 0; i < count; i++) {
			byte[] data = b.getByteArray(BUNDLE_MESSAGE + i);
			MailslotMessage message = data == null ? null : MailslotMessage.deserialize(data);
			if (message != null) {
				list.add(message);
			}
		}
		return list;
	}

	private synchronized List<byte[]> takeAll(String mailslot) {
		List<byte[]> messages = new ArrayList<byte[]>();
		File file = queueFile(mailslot);
		if (!file.exists()) {
			return messages;
		}
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				while (true) {
					int length;
					try {
						// Each record is an int length followed by that many bytes, as append
						// writes them; end of file where a length would start ends the loop.
						length = in.readInt();
					} catch (EOFException e) {
						break;
					}
					byte[] data = new byte[length];
					in.readFully(data);
					messages.add(data);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Ln.e(e, "dequeueAll() cannot read mailslot %s", mailslot);
		}
		// Deleting the file means each message is handed out by only one dequeueAll.
		file.delete();
		return messages;
	}

	private void append(File file, byte[] data) {
		try {
			file.getParentFile().mkdirs();
			// Append mode keeps the records already waiting; mkdirs above creates the mailslots
			// directory on the first write.
			DataOutputStream out = new DataOutputStream(new FileOutputStream(file, true));
			try {
				out.writeInt(data.length);
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Ln.e(e, "enqueue() cannot write to %s", file);
		}
	}

	private File queueFile(String mailslot) {
		// '|' becomes '_' in the file name, so mailslot "inbox" of category c is stored as
		// mailslots/inbox_c.queue.
		return new File(new File(mContext.getFilesDir(), "mailslots"), mailslot.replace('|', '_') + ".queue");
	}

	private static String key(String name, UUID category) {
		return name + "|" + category;
	}
}
