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
 * A task that changes a session or asynchronous PPRC also posts a status-change event (message
 * id -1) to the clients: slots 0 to 4 count the changes ("1", "0", "0", "0", "1"), slot 5 names
 * the resource and session (serial.lss;session) and slot 6 holds the event id: 10 session
 * opened or closed, 12 member volumes active, 13 member volumes leaving, 14 asynchronous PPRC
 * running.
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

   private rsVSServerImpl server;
   private rsPhysicalControlUnitImpl unit;
   private int lastTaskIdentification = 0;

   /** The open sessions, keyed by "lss.session". */
   private Hashtable sessions = new Hashtable();

   /** The asynchronous PPRC configurations, keyed by "lss.session" of the master. */
   private Hashtable asyncConfigurations = new Hashtable();

   rsTaskManagerImpl(rsVSServerImpl server, rsPhysicalControlUnitImpl unit)
   {
      this.server = server;
      this.unit = unit;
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
      if (work.getName() == null || work.getType() < 13 || work.getType() > 23)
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
         postEvent(EVENT_SESSION, task);
         return SUCCESS;
      }
      if (session == null)
         return SESSION_NOT_OPEN;
      if (!session.members.isEmpty())
         return VOLUMES_IN_SESSION;
      if (asyncConfigurations.containsKey(key))
         return INVALID_SESSION_STATE;
      sessions.remove(key);
      postEvent(EVENT_SESSION, task);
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
      postEvent(add ? EVENT_MEMBER_ACTIVE : EVENT_MEMBER_REMOVE_PENDING, task);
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
      postEvent(EVENT_ASYNC_SUCCESS, task);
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
    * Posts the status-change event of a task to the clients.
    */
   private void postEvent(int eventId, rsTaskImpl task)
   {
      server.post(-1, new String[] {"1", "0", "0", "0", "1", task.getResource() + ";" + task.getSession(), Integer.toString(eventId)});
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
