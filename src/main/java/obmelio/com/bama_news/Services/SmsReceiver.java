package obmelio.com.bama_news.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Takes the activation code from an incoming SMS and hands it to LoginActivity as a
 * "CODE_RECEIVED" broadcast with the code in "ACTIVATION_CODE". The code is the first run of
 * digits in the message body; messages without digits are skipped.
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // null for an intent without "pdus".
        if (messages == null) return;
        for (SmsMessage message : messages) {
            // getMessagesFromIntent leaves null for a part it could not parse.
            if (message == null) continue;
            String code = firstDigits(message.getMessageBody());
            if (code.isEmpty()) continue;
            // Kept inside the app, so no other app sees the code.
            context.sendBroadcast(new Intent("CODE_RECEIVED")
                    .setPackage(context.getPackageName())
                    .putExtra("ACTIVATION_CODE", code));
        }
    }

    /**
     * Returns the first run of digits in body as ASCII digits (Persian digits are converted), or
     * "" when body is null or has none.
     */
    private static String firstDigits(String body) {
        if (body == null) return "";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (Character.isDigit(c)) code.append(Character.digit(c, 10));
            else if (code.length() > 0) break;
        }
        return code.toString();
    }
}
