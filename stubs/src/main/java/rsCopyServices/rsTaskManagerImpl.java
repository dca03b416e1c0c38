/*
 * Stand-in for the storage unit's copy-services server, which can't be had here. See README.
 */
package rsCopyServices;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.LocalObject;

import rsCopyServices.rsTaskManagerPackage.rsTaskManagerScheduleException;

/**
 * Runs the tasks of the simulated copy-services server against the storage unit's state: the
 * sessions with their member volumes and XDC state, and the asynchronous PPRC configurations.
 * Each task completes with a reason code, 0 for success, and query tasks return their data.
 * <p>
 * Task types: 13 manage a session (options 45 open, 46 close), 14 manage session members
 * (47 add, 48 remove), 15 start or resume asynchronous PPRC, 16 pause (41), terminate (42) or
 * force-terminate (64) it, 17 query the XDC increment, 18 query XDC out-of-sync tracks (61 whole
 * unit, 62 one LSS), 19 query an XDC session, 20 query asynchronous PPRC, 21 start an XDC
 * increment, 22 run XDC, 23 complete the XDC increment.
 * <p>
 * rsCopyRelationships runs the copy tasks, 24 to 47. Their resources are given as pairs (a
 * null target where there is none) and, for FlashCopy over a PPRC link, the sending LSS as the
 * resource. Actions give a reason code for each pair as their data.
 * <ul>
 * <li>FlashCopy: 24 establish (options 100 persistent, 101 no background copy, 102 record
 * changes, 103 inhibit target writes, 104 inhibit source writes, 105 revertible, 106 increment,
 * 107 reverse restore, 108 freeze consistency, 109 source only, 110 allow a PPRC primary target,
 * 111 not if the target is online, 112 accelerated destage), 25 withdraw (120 start the
 * background copy, 121 issued to the target, 122 commit, 123 revert, 124 all of the source), 26
 * end the consistency-group long busy of the LSSs.</li>
 * <li>FlashCopy queries: 27 of pairs, 28 of volumes as source or target, 29 in the volume range
 * of one pair (first, last); each gives per relationship source LSS, SSID and volume, target
 * LSS, SSID and volume, flags, sequence number, created and synced (seconds), tracks left to
 * copy. 30 tracks left to copy of each pair, 31 target indicator of one volume (0 or 1).</li>
 * <li>PPRC: 32 establish pairs (130 synchronous, 131 extended distance, 132 no initial copy, 133
 * full initial copy, 134 copy the out-of-sync tracks, 135 failover, 136 failback, 137 critical,
 * 138 secondary read enabled, 139 permit if the target is online, 140 suspend after create, 141
 * cascade), 33 suspend (160 issued to the source, 161 to the target, 162 unconditional), 34
 * terminate (165, 166, 167 alike), 35 end the consistency-group long busy and 36 freeze, of LSS
 * pairs.</li>
 * <li>PPRC queries: 37 of pairs, 38 in a volume range; each gives per pair source LSS, SSID and
 * volume, target LSS, SSID and volume, flags, state, suspend reason, suspended (seconds), tracks
 * out of sync. 39 tracks out of sync of each pair.</li>
 * <li>Paths, of one LSS pair: 40 establish over the ESCON or FCP ports of the task, local and
 * attached in turn (150 not if the path exists, 151 replace it, 152 consistency group), 41
 * remove (155 not if pairs remain, 156 even so, 157 an ESCON path, 158 an FCP path), 42 and 43
 * the ESCON and FCP candidate connections (local and attached port each). 44 the paths over the
 * task's ports, or else from the LSSs of its pairs (source LSS and SSID, target LSS and SSID, FCP
 * 0 or 1, local and attached port, state). 45 refresh ESCON connectivity.</li>
 * <li>Consistency group of the LSS resource: 46 set the timeout (first timer) and heavy mode
 * (170), 47 query them.</li>
 * </ul>
 * <p>
 * A task that changes a session or asynchronous PPRC also posts a status-change event (message
 * id -1) to the clients: slots 0 to 4 count the changes ("1", "0", "0", "0", "1"), slot 5 names
 * the resource and session (serial.lss;session) and slot 6 holds the event id: 10 session
 * opened or closed, 12 member volumes active, 13 member volumes leaving, 14 asynchronous PPRC
 * running. A copy action that succeeds posts one for its first pair: 1 FlashCopy established, 2
 * withdrawn, 4 PPRC pair established, 5 terminated, 7 suspended (also by a freeze), 8 path
 * established or removed.
 */
class rsTaskManagerImpl extends LocalObject implements rsTaskManager
{
   static final int SUCCESS = 0;
   static final int VOLUMES_IN_SESSION = 197;
   static final int SESSION_ALREADY_OPEN = 201;
   static final int VOLUME_IN_SESSION = 202;
   static final int SESSION_NOT_OPEN = 203;
   static final int INVALID_SESSION_STATE = 204;
   static final int NON_EXISTENT_ASYNC_CONFIGURATION = 210;
   static final int ESS_NOT_FOUND = 0x0f04;
   static final int LSS_NOT_FOUND = 0x0f05;
   static final int VOLUMES_NOT_FOUND = 0x0f06;
   static final int PARAMETER_INVALID = 0x0f0c;

   /** XDC states of a session. */
   static final int XDC_NORMAL = 0;
   static final int XDC_INCREMENT_PENDING = 1;
   static final int XDC_IN_PROGRESS = 2;

   /** Asynchronous PPRC states. */
   static final int ASYNC_RUNNING = 1;
   static final int ASYNC_PAUSED = 2;

   /** Status-change event ids. */
   static final int EVENT_SESSION = 10;
   static final int EVENT_MEMBER_ACTIVE = 12;
   static final int EVENT_MEMBER_REMOVE_PENDING = 13;
   static final int EVENT_ASYNC_SUCCESS = 14;

   /** Status-change event ids of the copy tasks 24 to 47 that change state; 0 for none. */
   private static final int[] COPY_EVENTS = {1, 2, 0, 0, 0, 0, 0, 0, 4, 7, 5, 0, 7, 0, 0, 0, 8, 8};

   private rsVSServerImpl server;
   private rsPhysicalControlUnitImpl unit;
   private rsCopyRelationships relationships;
   private int lastTaskIdentification = 0;

   /** The open sessions, keyed by "lss.session". */
   private Hashtable sessions = new Hashtable();

   /** The asynchronous PPRC configurations, keyed by "lss.session" of the master. */
   private Hashtable asyncConfigurations = new Hashtable();

   rsTaskManagerImpl(rsVSServerImpl server, rsPhysicalControlUnitImpl unit)
   {
      this.server = server;
      this.unit = unit;
      relationships = new rsCopyRelationships(unit);
   }

   public synchronized rsTask defineTask()
   {
      return new rsTaskImpl(++lastTaskIdentification);
   }

   public synchronized int getNextTaskIdentification()
   {
      return ++lastTaskIdentification;
   }

   public void scheduleTask(rsTask task) throws rsTaskManagerScheduleException
   {
      rsTaskImpl work = (rsTaskImpl) task;
      if (work.getName() == null || work.getType() < 13 || work.getType() > 47)
         throw new rsTaskManagerScheduleException(PARAMETER_INVALID, work.getType(), "task not supported");
      synchronized (this)
      {
         run(work);
      }
      server.post(2, new String[] {work.getName(), work.getCompletionCode() == SUCCESS ? "completed successfully" : "failed",
         Integer.toString(work.getCompletionCode())});
   }

   /**
    * Runs a task against the state and records its outcome.
    */
   private void run(rsTaskImpl task)
   {
      if (task.getType() > 23)
      {
         relationships.run(task);
         int index = task.getType() - 24;
         if (task.getCompletionCode() == SUCCESS && index < COPY_EVENTS.length && COPY_EVENTS[index] != 0
            && task.getSources().length > 0)
            postEvent(COPY_EVENTS[index], task.getSources()[0] + ";0");
         return;
      }
      int[] data = new int[0];
      int lss = lssOf(task.getResource());
      int code = lss < 0 ? -lss : SUCCESS;
      if (code == SUCCESS)
      {
         String key = lss + "." + task.getSession();
         Session session = (Session) sessions.get(key);
         switch (task.getType())
         {
            case 13:
               code = manageSession(task, key, session);
               break;
            case 14:
               code = session == null ? SESSION_NOT_OPEN : manageMembers(task, lss, session);
               break;
            case 15:
               code = session == null ? SESSION_NOT_OPEN : startAsyncPPRC(task, key);
               break;
            case 16:
               code = stopAsyncPPRC(task, key);
               break;
            case 20:
               data = queryAsyncPPRC(lss);
               break;
            default:
               if (session == null)
                  code = SESSION_NOT_OPEN;
               else if (task.getType() <= 19)
                  data = queryXDC(task, session);
               else
                  changeXDC(task, session);
         }
      }
      task.complete(code, data);
   }

   /**
    * Opens or closes a session.
    */
   private int manageSession(rsTaskImpl task, String key, Session session)
   {
      if (task.hasOption(45))
      {
         if (session != null)
            return SESSION_ALREADY_OPEN;
         sessions.put(key, new Session(task.getSession()));
         postEvent(EVENT_SESSION, task.getResource() + ";" + task.getSession());
         return SUCCESS;
      }
      if (session == null)
         return SESSION_NOT_OPEN;
      if (!session.members.isEmpty())
         return VOLUMES_IN_SESSION;
      if (asyncConfigurations.containsKey(key))
         return INVALID_SESSION_STATE;
      sessions.remove(key);
      postEvent(EVENT_SESSION, task.getResource() + ";" + task.getSession());
      return SUCCESS;
   }

   /**
    * Adds volumes to a session or removes them.
    */
   private int manageMembers(rsTaskImpl task, int lss, Session session)
   {
      int[] volumes = task.getVolumes();
      boolean add = task.hasOption(47);
      for (int i = 0; i < volumes.length; i++)
      {
         if (!unit.getLCU(lss).hasVolume(volumes[i]))
            return VOLUMES_NOT_FOUND;
         if (add && memberOf(lss, volumes[i]) != null)
            return VOLUME_IN_SESSION;
      }
      for (int i = 0; i < volumes.length; i++)
      {
         Integer volume = new Integer(volumes[i]);
         if (add)
            session.members.add(volume);
         else
            session.members.remove(volume);
      }
      postEvent(add ? EVENT_MEMBER_ACTIVE : EVENT_MEMBER_REMOVE_PENDING, task.getResource() + ";" + task.getSession());
      return SUCCESS;
   }

   /**
    * @return the session that holds a volume of an LSS, or null
    */
   private Session memberOf(int lss, int volume)
   {
      Enumeration keys = sessions.keys();
      while (keys.hasMoreElements())
      {
         String key = (String) keys.nextElement();
         Session session = (Session) sessions.get(key);
         if (key.startsWith(lss + ".") && session.members.contains(new Integer(volume)))
            return session;
      }
      return null;
   }

   /**
    * Starts or resumes asynchronous PPRC on a master LSS, over the control paths to its
    * subordinate LSSs.
    */
   private int startAsyncPPRC(rsTaskImpl task, String key)
   {
      String[] subordinates = task.getTargets();
      for (int i = 0; i < subordinates.length; i++)
      {
         int lss = lssOf(subordinates[i]);
         if (lss < 0)
            return -lss;
      }
      AsyncConfiguration configuration = (AsyncConfiguration) asyncConfigurations.get(key);
      if (configuration == null)
      {
         configuration = new AsyncConfiguration();
         asyncConfigurations.put(key, configuration);
      }
      configuration.state = ASYNC_RUNNING;
      configuration.subordinates = subordinates.length;
      int[] timers = task.getTimers();
      for (int i = 0; i < timers.length && i < configuration.timers.length; i++)
      {
         if (timers[i] >= 0)
            configuration.timers[i] = timers[i];
      }
      postEvent(EVENT_ASYNC_SUCCESS, task.getResource() + ";" + task.getSession());
      return SUCCESS;
   }

   /**
    * Pauses, terminates or force-terminates asynchronous PPRC.
    */
   private int stopAsyncPPRC(rsTaskImpl task, String key)
   {
      AsyncConfiguration configuration = (AsyncConfiguration) asyncConfigurations.get(key);
      if (configuration == null)
         return NON_EXISTENT_ASYNC_CONFIGURATION;
      if (task.hasOption(41))
         configuration.state = ASYNC_PAUSED;
      else
         asyncConfigurations.remove(key);
      return SUCCESS;
   }

   /**
    * @return the LSS number, the number of configurations on it, then for each its session,
    *         state, number of subordinates and three timer values
    */
   private int[] queryAsyncPPRC(int lss)
   {
      Vector data = new Vector();
      data.add(new Integer(lss));
      data.add(new Integer(0));
      Enumeration keys = asyncConfigurations.keys();
      while (keys.hasMoreElements())
      {
         String key = (String) keys.nextElement();
         if (!key.startsWith(lss + "."))
            continue;
         AsyncConfiguration configuration = (AsyncConfiguration) asyncConfigurations.get(key);
         data.set(1, new Integer(((Integer) data.elementAt(1)).intValue() + 1));
         data.add(new Integer(key.substring(key.indexOf('.') + 1)));
         data.add(new Integer(configuration.state));
         data.add(new Integer(configuration.subordinates));
         for (int i = 0; i < configuration.timers.length; i++)
            data.add(new Integer(configuration.timers[i]));
      }
      return toArray(data);
   }

   /**
    * Answers the XDC queries: 17 gives the session, its XDC state and increment number; 18 the
    * session, the number of member volumes in scope and their out-of-sync tracks; 19 the session,
    * its XDC state, the number of members and their volume numbers.
    */
   private int[] queryXDC(rsTaskImpl task, Session session)
   {
      Vector data = new Vector();
      data.add(new Integer(session.number));
      if (task.getType() == 17)
      {
         data.add(new Integer(session.xdcState));
         data.add(new Integer(session.increment));
      }
      else if (task.getType() == 18)
      {
         int members = session.members.size();
         if (task.hasOption(61))
         {
            members = 0;
            Enumeration all = sessions.elements();
            while (all.hasMoreElements())
            {
               Session other = (Session) all.nextElement();
               if (other.number == session.number)
                  members += other.members.size();
            }
         }
         data.add(new Integer(members));
         data.add(new Integer(0));
      }
      else
      {
         data.add(new Integer(session.xdcState));
         data.add(new Integer(session.members.size()));
         data.addAll(session.members);
      }
      return toArray(data);
   }

   /**
    * Starts an XDC increment (21), runs XDC (22) or completes the increment (23).
    */
   private void changeXDC(rsTaskImpl task, Session session)
   {
      if (task.getType() == 21)
      {
         session.increment++;
         session.xdcState = XDC_INCREMENT_PENDING;
      }
      else
         session.xdcState = task.getType() == 22 ? XDC_IN_PROGRESS : XDC_NORMAL;
   }

   /**
    * Posts a status-change event to the clients.
    * @param detail the resource and session the change concerns, as resource;session
    */
   private void postEvent(int eventId, String detail)
   {
      server.post(-1, new String[] {"1", "0", "0", "0", "1", detail, Integer.toString(eventId)});
   }

   /**
    * Reads the LSS number from a resource, serial.lss[.volume].
    * @return the LSS number, or the negated reason code if the unit or the LSS is unknown
    */
   private int lssOf(String resource)
   {
      if (resource == null)
         return -PARAMETER_INVALID;
      StringTokenizer fields = new StringTokenizer(resource, ".");
      if (!fields.nextToken().equals(unit.getSerialNumber()))
         return -ESS_NOT_FOUND;
      int lss = Integer.parseInt(fields.nextToken());
      return unit.getLCU(lss) == null ? -LSS_NOT_FOUND : lss;
   }

   private static int[] toArray(Vector values)
   {
      int[] array = new int[values.size()];
      for (int i = 0; i < array.length; i++)
         array[i] = ((Integer) values.elementAt(i)).intValue();
      return array;
   }

   /**
    * An open session on one LSS.
    */
   private static class Session
   {
      int number;
      Vector members = new Vector();
      int xdcState = XDC_NORMAL;
      int increment = 0;

      Session(int number)
      {
         this.number = number;
      }
   }

   /**
    * The asynchronous PPRC configuration of one master LSS and session.
    */
   private static class AsyncConfiguration
   {
      int state;
      int subordinates;
      int[] timers = new int[3];
   }
}
