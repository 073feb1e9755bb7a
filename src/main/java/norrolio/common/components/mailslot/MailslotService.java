/*
 * Contract for named mailslots: create one under a category, enqueue messages, deliver all queued
 * messages to a ResultReceiver, and unpack the message list from the resulting Bundle.
 */
package norrolio.common.components.mailslot;

import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.UUID;

public interface MailslotService {
    void createMailslot(String name, UUID category);

    void enqueue(MailslotMessage mmsg);

    void dequeueAll(String name, UUID id, ResultReceiver resultReceiver);

    ArrayList<MailslotMessage> extractBundledMessagesList(Bundle b);
}
