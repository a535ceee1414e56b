/*
 * Routes the demo's screen flow through one shared controller: views call hadleEvent with an Event
 * id and an optional payload, and the controller builds the next view, passes it the MIDlet's
 * Display through preView, then makes it current with show. State shared across screens includes a
 * repeating limit task that is paused, resumed or cancelled as the user moves in and out of
 * activation, the slide canvas, a sticky forceExit flag and the key last sent for online checking.
 * Network and messaging work runs on new threads behind a wait screen. init must be called before
 * any event is handled.
 */
package com.demo;

import com.evlanix.ActivationOnLine;
import com.evlanix.MailSender;
import com.alvetor.Locale;
import com.landaria.LimitTimerTask;
import com.landaria.ShowSlides;
import com.landaria.SlideCanvas;
import com.sms.MessagingFactory;
import com.sms.SMSSender;
import com.garvibex.RMSTemp;
import com.garvibex.TellByMail;

import java.util.Timer;

public class DemoController {
	/**
	 * Lazily created single instance; every view reaches the controller through getInstance.
	 */
	private static DemoController instance;
	private MIDletBase midlet;
	private SlideCanvas slides;
	/**
	 * Set to true by a fexit payload or by the run limit screen and never cleared, so once set,
	 * the error screens offer Exit instead of Back for the rest of the run.
	 */
	private boolean forceExit;
	/**
	 * Set only when an eight-character key starting with M or m is submitted; later passed to
	 * MailSender when the user asks for a mail after activation.
	 */
	private String validCode;
	/**
	 * Created when slides start and null until then, which is why every use checks for null first.
	 */
	private LimitTimerTask limitTimerTask;

	private DemoController() {
		validCode = "";
		forceExit = false;
	}

	/**
	 * Must run before hadleEvent, since almost every case reads the display or the activation from
	 * the midlet.
	 */
	public void init(MIDletBase midlet) {
		this.midlet = midlet;
	}

	public static DemoController getInstance() {
		if (instance == null) {
			instance = new DemoController();
		}
		return instance;
	}

	/**
	 * The letter sent when its text was not edited.
	 */
	public static String getDefaultLetter(String name, String eMail) {
		return Locale.getLocale().getResource("email_a") + " "
				+ name + " "
				+ Locale.getLocale().getResource("email_b") + " "
				+ eMail + " "
				+ Locale.getLocale().getResource("email_c");
	}

	/**
	 * Variables declared in earlier cases share the switch block's scope, so later cases reuse
	 * names such as successView, waitView, t, sendText and recipient by assignment; the ACTIVATE
	 * case is braced so its own waitView and t stay local. Cases that read payload entries without
	 * checking e need a non-null Event.
	 */
	public void hadleEvent(int eventID, Event e) {
		switch (eventID) {
		case Event.SHOW_SLIDES:
			
			// Two separate timers start here: the limit task runs at once and then every 200 ms,
			// and the slide task below runs every ShowSlides.TIME_CHECK ms.
			limitTimerTask = new LimitTimerTask();
			Timer timer = new Timer();
			timer.schedule(limitTimerTask, 0, 200);
				
			// Kept in a field so ACTIVATION_BACK can return to this canvas and resume it.
			slides = new SlideCanvas();

			slides.preView(midlet.getDisplay());
			slides.show();
			
			
			Timer slidersTimer = new Timer();
			ShowSlides showSlides = new ShowSlides(slides);
			slidersTimer.schedule(showSlides,0,ShowSlides.TIME_CHECK);
			
			break;
		case Event.SHOW_ACTIVATE_FORM:
			// Both the limit task and the slides are paused while the activation form is up;
			// ACTIVATION_BACK undoes this.
			if (limitTimerTask != null) {
				limitTimerTask.setPause(true);
			}
			if (slides != null) {
				slides.setPause(true);
			}

			if (e != null) {
				// Any non-null fexit value makes forceExit true; the flag is then handed to the
				// activation form and to later error screens.
				String exit = (String) e.getByName("fexit");
				if (exit != null) {
					forceExit = true;
				}
			}
			ActivationView activationView = new ActivationView(Locale
					.getLocale().getResource("activation"));
			activationView.forceExit(forceExit);
			activationView.preView(midlet.getDisplay());
			activationView.show();

			break;
		case Event.ACTIVATION_BACK:

			if (limitTimerTask != null) {
				limitTimerTask.setPause(false);
			}

			// Slides that are missing or finished have nothing to return to, so the main window is
			// shown instead; otherwise the canvas is re-shown before it is unpaused.
			if (slides == null || slides.isEndSlides()) {
				midlet.showMainWND();
			} else {
				slides.preView(midlet.getDisplay());
				slides.show();
				slides.setPause(false);
			}
			break;
		case Event.ACTIVATE: {
			// Eight-character keys not starting with M or m are refused without any check, while
			// keys of any other length, say seven characters, go to the local activate call; a
			// true result there also removes the activate command from the MIDlet.
			String key = (String) e.getByName("key");
			if (key.length() == 8) {
				// 8-character keys starting with 'M' are verified online
				if (key.charAt(0) == 'M' || key.charAt(0) == 'm') {
					validCode = key;
					ActivationOnLine activationOnLine = new ActivationOnLine(
							midlet.getActivation(), key);
					WaitView waitView = new WaitView(Locale.getLocale()
							.getResource("information"));
					waitView.preView(midlet.getDisplay());
					waitView.show();
					// The online check runs on its own thread so the UI can paint the wait screen;
					// nothing here removes that screen, so it stays until a later event shows
					// another view.
					Thread t = new Thread(activationOnLine);
					t.start();
				} else {
					IncorrectView incorrectView = new IncorrectView(Locale
							.getLocale().getResource("information"));
					incorrectView.forceExit(forceExit);
					incorrectView.preView(midlet.getDisplay());
					incorrectView.show();
				}
			} else if (midlet.getActivation().activate(key)) {
				midlet.removeActivateCmd();
				SuccessView successView = new SuccessView(Locale.getLocale()
						.getResource("information"));
				successView.preView(midlet.getDisplay());
				successView.show();
			} else {
				IncorrectView incorrectView = new IncorrectView(Locale
						.getLocale().getResource("information"));
				incorrectView.forceExit(forceExit);
				incorrectView.preView(midlet.getDisplay());
				incorrectView.show();
			}
			break;
		}
		case Event.ACTIVATE_SUCCESS_WMAIL:
			// A completed activation ends the limit task for good, unlike the pauses elsewhere;
			// this variant's success screen leads on to the mail form when OK is pressed.
			if (limitTimerTask != null) {
				limitTimerTask.cancel();
			}
			midlet.removeActivateCmd();
			SuccessView successView = new SuccessView(Locale.getLocale()
					.getResource("information"));
			successView.setMail(true);
			successView.preView(midlet.getDisplay());
			successView.show();
			
			break;
		case Event.ACTIVATE_SUCCESS:
			if (limitTimerTask != null) {
				limitTimerTask.cancel();
			}
			midlet.removeActivateCmd();
			// Reuses the successView name declared in the previous case; without setMail, OK on
			// this screen returns to the main window.
			successView = new SuccessView(Locale.getLocale()
					.getResource("information"));
			successView.preView(midlet.getDisplay());
			successView.show();
			break;
		case Event.ACTIVATE_NOCONNECTION:
			NoConnectionView noConnectionView = new NoConnectionView(Locale
					.getLocale().getResource("information"));
			noConnectionView.forceExit(forceExit);
			noConnectionView.setActivation(midlet.getActivation());
			noConnectionView.preView(midlet.getDisplay());
			noConnectionView.show();
			break;

		case Event.ACTIVATE_INCORRECT:
			IncorrectView incorrectView = new IncorrectView(Locale.getLocale()
					.getResource("information"));
			incorrectView.forceExit(forceExit);
			incorrectView.preView(midlet.getDisplay());
			incorrectView.show();

			break;
		case Event.SHOW_MAIN_WND:

			// The limit task resumes only while the product is still unactivated; after activation
			// it stays paused or cancelled.
			if (limitTimerTask != null && !midlet.getActivation().isActive()) {
				limitTimerTask.setPause(false);
			}
			midlet.showMainWND();

			break;
		case Event.SHOW_LIMIT_RUN:
			// Setting forceExit here means every later activation, incorrect-key and no-connection
			// screen offers Exit instead of Back.
			forceExit = true;
			LimitRunView limitRunView = new LimitRunView(Locale.getLocale()
					.getResource("demo_ver"));
			limitRunView.preView(midlet.getDisplay());
			limitRunView.show();
			break;
		case Event.SHOW_MAIL_BEF_ACT:
			MailView mailView = new MailView(Locale.getLocale().getResource(
					"email"));
			mailView.preView(midlet.getDisplay());
			mailView.show();
			break;
		case Event.SEND_MAIL_BEF_ACT:
			String eMail = (String) e.getByName("email");
			WaitView waitView = new WaitView(Locale.getLocale().getResource(
					"information"));
			waitView.preView(midlet.getDisplay());
			waitView.show();
			// Runs on a new thread behind the wait screen, using the key saved by the online
			// branch of ACTIVATE.
			MailSender mailSender = new MailSender(validCode, eMail);
			Thread t = new Thread(mailSender);
			t.start();

			break;
		case Event.MAIL_SUCCESS:
			SuccessMailView successMailView = new SuccessMailView(Locale
					.getLocale().getResource("information"));
			successMailView.preView(midlet.getDisplay());
			successMailView.show();
			break;
		case Event.SHOW_SMS_SEND:
			// The text is optional here; a null event or a missing entry leaves the view with a
			// null text.
			String sendText = null;
			if (e != null) {
				sendText = (String) e.getByName("text");
			}

			TellSmsSendView tellSmsSendView = new TellSmsSendView(Locale
					.getLocale().getResource("sms_title"));
			tellSmsSendView.setSendText(sendText);
			tellSmsSendView.preView(midlet.getDisplay());
			tellSmsSendView.show();
			break;
		case Event.SHOW_EMAIL_SEND:
			sendText = null;
			String recipient = null;
			if (e != null) {
				sendText = (String) e.getByName("text");
				recipient = (String) e.getByName("recipient");
			}

			TellMailSendView tellMailSendView = new TellMailSendView(Locale
					.getLocale().getResource("email_form"));
			tellMailSendView.setSendText(sendText);
			tellMailSendView.setRecipientVal(recipient);
			tellMailSendView.preView(midlet.getDisplay());
			tellMailSendView.show();
			break;
		case Event.SHOW_TELL:

			if (limitTimerTask != null) {
				limitTimerTask.setPause(true);
			}
			
			// Without messaging support the user goes straight to the mail form, built the same
			// way as in SHOW_EMAIL_SEND; the limit task stays paused either way.
			if (MessagingFactory.getInstance().isSupport()){
				TellView tellView = new TellView(Locale.getLocale().getResource(
				"tell"));
				tellView.preView(midlet.getDisplay());
				tellView.show();
			}else{
				sendText = null;
				recipient = null;
				if (e != null) {
					sendText = (String) e.getByName("text");
					recipient = (String) e.getByName("recipient");
				}

				tellMailSendView = new TellMailSendView(Locale
						.getLocale().getResource("email_form"));
				tellMailSendView.setSendText(sendText);
				tellMailSendView.setRecipientVal(recipient);
				tellMailSendView.preView(midlet.getDisplay());
				tellMailSendView.show();
			}
			break;
		case Event.SHOW_EMAIL_PRE:
			String name = (String) e.getByName("name");
			eMail = (String) e.getByName("email");
			recipient = (String) e.getByName("recipient");
			sendText = (String) e.getByName("text");

			TellEmailPreView tellEmailPreView = new TellEmailPreView(Locale
					.getLocale().getResource("preview"));
			tellEmailPreView.setSendText(sendText);

			tellEmailPreView.setName(name);
			tellEmailPreView.setRecipient(recipient);
			tellEmailPreView.seteMail(eMail);
			tellEmailPreView.preView(midlet.getDisplay());
			tellEmailPreView.show();
			break;
		case Event.SHOW_SMS_EDIT_TEXT:
			sendText = (String) e.getByName("text");

			TellSmsTextEditView tellSmsTextEditView = new TellSmsTextEditView(
					Locale.getLocale().getResource("edit"), sendText, 400, 0);
			tellSmsTextEditView.setSendText(sendText);
			tellSmsTextEditView.preView(midlet.getDisplay());
			tellSmsTextEditView.show();
			break;
		case Event.SEND_SMS:
			String num = (String) e.getByName("num");

			sendText = (String) e.getByName("text");
			
			waitView = new WaitView(Locale.getLocale().getResource("information"));
			waitView.preView(midlet.getDisplay());
			waitView.show();

			// The SMS is sent on a new thread while the wait screen shows.
			t = new Thread(new SMSSender(sendText, num));
			t.start();
			break;
		case Event.SEND_EMAIL:
			waitView = new WaitView(Locale.getLocale().getResource(
					"information"));
			waitView.preView(midlet.getDisplay());
			waitView.show();
			name = (String) e.getByName("name");
			eMail = (String) e.getByName("email");
			recipient = (String) e.getByName("recipient");
			sendText = (String) e.getByName("text");
			// Name and address are stored through RMSTemp before the sending thread starts, so
			// they are saved whatever the sending later does.
			RMSTemp.getInstance().setName(name);
			RMSTemp.getInstance().seteMail(eMail);
			RMSTemp.getInstance().save();

			// A null text means the letter was not edited, so the default letter is built from the
			// name and address just read.
			if (sendText == null) {
				sendText = getDefaultLetter(name, eMail);
			}

			TellByMail tellByMail = new TellByMail(eMail, recipient, sendText);
			t = new Thread(tellByMail);
			t.start();
			break;
		case Event.SHOW_TELL_SUCCESS:
			TellSuccessView tellSuccessView = new TellSuccessView(Locale
					.getLocale().getResource("information"));
			tellSuccessView.preView(midlet.getDisplay());
			tellSuccessView.show();

			break;
		case Event.SHOW_TELL_FAIL:
			TellFailView tellFailView = new TellFailView(Locale.getLocale()
					.getResource("information"));
			tellFailView.preView(midlet.getDisplay());
			tellFailView.show();
			break;
		case Event.SHOW_TELL_EMAIL_TEXT_EDIT:
			name = (String) e.getByName("name");
			eMail = (String) e.getByName("email");
			recipient = (String) e.getByName("recipient");
			sendText = (String) e.getByName("text");
			TellEmailEditTextView tellEmailEditTextView = new TellEmailEditTextView(
					Locale.getLocale().getResource("edit"), sendText, 400, 0);
			tellEmailEditTextView.setName(name);
			tellEmailEditTextView.seteMail(eMail);
			tellEmailEditTextView.setRecipient(recipient);
			tellEmailEditTextView.preView(midlet.getDisplay());
			tellEmailEditTextView.show();
			break;
		case Event.SHOW_SMS_ENT_NUM:
			sendText = (String) e.getByName("text");

			TellEnterNumView tellEnterNumView = new TellEnterNumView(Locale
					.getLocale().getResource("sms_title"));
			tellEnterNumView.setSendText(sendText);
			tellEnterNumView.preView(midlet.getDisplay());
			tellEnterNumView.show();
			break;
		case Event.SHOW_EXIT:

			DemoExitView demoExitView = new DemoExitView(Locale.getLocale()
					.getResource("demo_ver"));
			demoExitView.preView(midlet.getDisplay());
			demoExitView.show();
			break;
		case Event.QUIT_APP:
			// Cancelling the limit task before exit keeps it from running again.
			if (limitTimerTask != null) {
				limitTimerTask.cancel();
			}
			midlet.exit();
		default:
			break;
		}
	}
}
