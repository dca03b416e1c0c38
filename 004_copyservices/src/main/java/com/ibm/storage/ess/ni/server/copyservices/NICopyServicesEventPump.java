package com.ibm.storage.ess.ni.server.copyservices;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIAsyncPPRCStatusFailedEventImpl;
import com.ibm.storage.ess.ni.event.NIAsyncPPRCStatusFatalEventImpl;
import com.ibm.storage.ess.ni.event.NIAsyncPPRCStatusSuccessEventImpl;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyEstablishEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyStatusEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyWithdrawEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCEstablishEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCLogicalPathEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCPhysicalPathEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCStatusEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCTerminateEventImpl;
import com.ibm.storage.ess.ni.event.NISessionEventImpl;
import com.ibm.storage.ess.ni.event.NISessionMemberActiveEventImpl;
import com.ibm.storage.ess.ni.event.NISessionMemberJoinPendingEventImpl;
import com.ibm.storage.ess.ni.event.NISessionMemberRemovePendingEventImpl;
import com.ibm.storage.ess.ni.event.NIUnknownEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIEventServer;

import java.util.Date;
import java.util.StringTokenizer;

import rsCopyServices.rsAppletStatusQueue;
import rsCopyServices.rsPhysicalControlUnitOperations;

/**
 * Reads the status-change events that the copy-services server posts to the event connection,
 * turns each into the matching NI event and hands it to the event server.
 * <p>
 * An event record has its event id in slot 6. A status-change record also gives, in slot 5, the
 * resource it concerns and the session, as serial.lss[.volume];session. The ids are 1 to 3
 * FlashCopy established, withdrawn, status; 4, 5 and 7 PPRC pair established, terminated,
 * status; 8 and 9 logical and physical path; 10 session; 11 to 13 session member join pending,
 * active, remove pending; 14 to 16 asynchronous PPRC success, failure, fatal failure. Id 6 is a
 * consistency-group status, 22 a FlashCopy status, and 256 says that events were lost.
 */
public class NICopyServicesEventPump extends Thread {

	private static final Logger logger = NILoggerFactory.getLogger(NICopyServicesEventPump.class);

	private static final int DETAIL_LOCATION = 5;

	private static final int EVENT_ID_LOCATION = 6;

	/**
	 * Wait between attempts to connect again, in milliseconds.
	 */
	private static final long RECONNECT_WAIT = 10000;

	private NICopyServicesServerConnection connection = null;

	private NIEventServer eventServer = null;

	private boolean running = true;

	/**
	 * @param connection a connection made for events, whose queue is an NICopyServicesEventQueue
	 * @param eventServer the event server the events go to
	 */
	public NICopyServicesEventPump(NICopyServicesServerConnection connection, NIEventServer eventServer) {
		super("NICopyServicesEventPump");
		// Daemon, so a pump still waiting on the queue does not keep the JVM alive.
		setDaemon(true);
		this.connection = connection;
		this.eventServer = eventServer;
	}

	public void run() {
		while (running) {
			rsAppletStatusQueue queue = connection.getStatusQueue();
			// No queue means the connection is down. Reconnect waits, then the loop asks again, so
			// a lost connection never ends the pump; only shutdown does.
			if (queue == null) {
				connection.reconnect(RECONNECT_WAIT);
				continue;
			}
			String[] record = queue.dequeue();
			// Running is checked again after dequeue because shutdown can disconnect while dequeue
			// waits. A record read after that is dropped, and a null record is skipped.
			if (running && record != null) {
				NIEventImpl event = toEvent(record);
				logger.trace("event " + event);
				eventServer.disburseEvent(event);
			}
		}
		logger.debug_general("event pump ended");
	}

	/**
	 * Stops the pump and disconnects its connection.
	 */
	public void shutdown() {
		running = false;
		connection.disconnect();
	}

	/**
	 * Turns an event record into its NI event.
	 */
	NIEventImpl toEvent(String[] record) {
		// Every event gets the time the record is turned into an event here, not a time carried in
		// the record.
		Date now = new Date();
		try {
			// A missing slot, a non-numeric id or a malformed detail throws. The catch logs it and
			// the record becomes an unknown event, so one bad record never stops the pump.
			switch (Integer.parseInt(record[EVENT_ID_LOCATION])) {
				case 1:
					return new NIFlashCopyEstablishEventImpl(now);
				case 2:
					return new NIFlashCopyWithdrawEventImpl(now);
				case 3:
				// Ids 3 and 22 both give a FlashCopy status event; 6 and 7 both give a PPRC status
				// event.
				case 22:
					return new NIFlashCopyStatusEventImpl(now);
				case 4:
					return new NIPPRCEstablishEventImpl(now);
				case 5:
					return new NIPPRCTerminateEventImpl(now);
				case 6:
				case 7:
					return new NIPPRCStatusEventImpl(now);
				case 8:
					return new NIPPRCLogicalPathEventImpl(now);
				case 9:
					return new NIPPRCPhysicalPathEventImpl(now);
				case 10:
					return new NISessionEventImpl(now);
				case 11:
					return new NISessionMemberJoinPendingEventImpl(now);
				case 12:
					return new NISessionMemberActiveEventImpl(now);
				case 13:
					return new NISessionMemberRemovePendingEventImpl(now);
				case 14:
					return new NIAsyncPPRCStatusSuccessEventImpl(now, session(record), master(record));
				case 15:
					return new NIAsyncPPRCStatusFailedEventImpl(now, session(record), master(record));
				case 16:
					return new NIAsyncPPRCStatusFatalEventImpl(now, session(record), master(record));
				case 256:
					return new NIEventLostEventImpl(now, (short) 3);
				default:
					break;
			}
		} catch (Exception e) {
			logger.throwable(e);
		}
		return new NIUnknownEventImpl();
	}

	/**
	 * @return the session a status-change record names
	 */
	private NISessionID session(String[] record) throws Exception {
		String detail = record[DETAIL_LOCATION];
		// The session is the number after the first ';': "123.10.05;7" gives 7. Without a ';',
		// indexOf gives -1 and the whole detail is parsed, which throws unless the detail is all
		// digits.
		return new NISessionID(NISessionID.XDC_SESSION, Integer.parseInt(detail.substring(detail.indexOf(';') + 1)));
	}

	/**
	 * @return the storage unit of the resource a status-change record names
	 */
	private NIESSID master(String[] record) {
		// The serial is the text before the first '.' or ';': "123.10.05;7" gives "123". An empty
		// detail makes nextToken throw, and the event becomes unknown.
		String serial = new StringTokenizer(record[DETAIL_LOCATION], ".;").nextToken();
		rsPhysicalControlUnitOperations[] units = connection.getServer().getPhysicalControlUnits();
		// The first unit with a matching serial wins.
		for (int i = 0; i < units.length; i++) {
			if (units[i].getSerialNumber().equals(serial)) {
				return new NIESSID(units[i].getMachineType(), units[i].getModel(), units[i].getManufacturingPlant(),
								   serial, units[i].getWWNN());
			}
		}
		// When no unit matches, only the serial is known; the other fields stay null and the WWNN
		// is 0.
		return new NIESSID(null, null, null, serial, 0);
	}
}
