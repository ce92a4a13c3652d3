/*
 * Stand-in for the in-house mail package (not available here): sends mail through javax.mail to
 * the SMTP host and port of the suite's e-mail settings.
 */
package nl.quarara.mail;

import nl.quarara.suite.beans.EmailSettings;
import nl.quarara.vegas.suite.Suite;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.activation.DataHandler;

public class MailHelper {

	public static boolean isValidEmailAddress(String address) {
		if (address == null || address.trim().length() == 0) return false;
		try {
			InternetAddress internetAddress = new InternetAddress(address.trim(), true);
			internetAddress.validate();
			return internetAddress.getAddress().indexOf('@') > 0;
		} catch (AddressException e) {
			return false;
		}
	}

	public void sendMessage(String from, String to, String cc, String bcc, String subject, String body, Attachment[] attachments, String replyTo)
			throws Exception {
		sendMessage(from, to, cc, bcc, subject, body, attachments, replyTo, false);
	}

	/**
	 * Sends a mail; to, cc and bcc may hold several addresses separated by commas or semicolons.
	 * A body with markup goes as HTML, other text as plain text. Urgent marks it high priority.
	 */
	public void sendMessage(String from, String to, String cc, String bcc, String subject, String body, Attachment[] attachments, String replyTo,
			boolean urgent) throws Exception {
		Properties properties = new Properties();
		EmailSettings settings = Suite.getEmailSettings();
		properties.put("mail.smtp.host", settings.getSmtpHost());
		properties.put("mail.smtp.port", settings.getSmtpPort());
		MimeMessage message = new MimeMessage(Session.getInstance(properties));
		message.setFrom(new InternetAddress(from));
		message.setRecipients(Message.RecipientType.TO, addresses(to));
		message.setRecipients(Message.RecipientType.CC, addresses(cc));
		message.setRecipients(Message.RecipientType.BCC, addresses(bcc));
		if (replyTo != null && replyTo.trim().length() > 0) message.setReplyTo(addresses(replyTo));
		message.setSubject(subject, "UTF-8");
		message.setSentDate(new Date());
		if (urgent) {
			message.setHeader("X-Priority", "1");
			message.setHeader("Importance", "High");
		}
		MimeMultipart multipart = new MimeMultipart();
		MimeBodyPart text = new MimeBodyPart();
		String content = body == null ? "" : body;
		text.setContent(content, (content.indexOf('<') >= 0 ? "text/html" : "text/plain") + "; charset=UTF-8");
		multipart.addBodyPart(text);
		if (attachments != null) {
			for (Attachment attachment : attachments) {
				if (attachment == null) continue;
				MimeBodyPart part = new MimeBodyPart();
				String type = attachment.getMimeType() != null ? attachment.getMimeType() : "application/octet-stream";
				part.setDataHandler(new DataHandler(new ByteArrayDataSource(attachment.getContent() != null ? attachment.getContent() : new byte[0], type)));
				part.setFileName(attachment.getName());
				multipart.addBodyPart(part);
			}
		}
		message.setContent(multipart);
		message.saveChanges();
		Transport.send(message);
	}

	private static InternetAddress[] addresses(String list) throws AddressException {
		InternetAddress[] result = list == null ? new InternetAddress[0] : InternetAddress.parse(list.replace(';', ','), false);
		return result.length == 0 ? null : result;
	}
}
