package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusFailedEventListener;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusFatalEventListener;
import com.ibm.storage.ess.ni.application.event.NIAsyncPPRCStatusSuccessEventListener;
import com.ibm.storage.ess.ni.application.event.NIConfigurationEventListener;
import com.ibm.storage.ess.ni.application.event.NICopyServicesEventListener;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.NIEventLostEventListener;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyEstablishEventListener;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyEventListener;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyStatusEventListener;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyWithdrawEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCEstablishEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCLogicalPathEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCPathEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCPhysicalPathEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCStatusEventListener;
import com.ibm.storage.ess.ni.application.event.NIPPRCTerminateEventListener;
import com.ibm.storage.ess.ni.application.event.NISessionEventListener;
import com.ibm.storage.ess.ni.application.event.NISessionMemberActiveListener;
import com.ibm.storage.ess.ni.application.event.NISessionMemberJoinPendingListener;
import com.ibm.storage.ess.ni.application.event.NISessionMemberRemovePendingListener;
import com.ibm.storage.ess.ni.application.event.NIUnknownEventListener;
import com.ibm.storage.ess.ni.command.event.NIEventRegistrationCommand;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.event.NIAsyncPPRCStatusFailedEventImpl;
import com.ibm.storage.ess.ni.event.NIAsyncPPRCStatusFatalEventImpl;
import com.ibm.storage.ess.ni.event.NIAsyncPPRCStatusSuccessEventImpl;
import com.ibm.storage.ess.ni.event.NIConfigurationEventImpl;
import com.ibm.storage.ess.ni.event.NICopyServicesEventImpl;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyEstablishEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyStatusEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyWithdrawEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCEstablishEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCLogicalPathEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCPathEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCPhysicalPathEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCStatusEventImpl;
import com.ibm.storage.ess.ni.event.NIPPRCTerminateEventImpl;
import com.ibm.storage.ess.ni.event.NISessionEventImpl;
import com.ibm.storage.ess.ni.event.NISessionMemberActiveEventImpl;
import com.ibm.storage.ess.ni.event.NISessionMemberJoinPendingEventImpl;
import com.ibm.storage.ess.ni.event.NISessionMemberRemovePendingEventImpl;
import com.ibm.storage.ess.ni.event.NIUnknownEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Event service thread that keeps the registered listeners, registers the
 * listened-to events with the server and dispatches queued events to the listeners.
 */
public class NIEventServiceImpl extends Thread implements NIEventService, Comparator{
    //Define Logger
    private static final Logger logger = NILoggerFactory.getLogger(NIEventServiceImpl.class);

    /**
     * Maximum number of events allowed in queue.
     */
    private static final int MAXNUMEVENTS = 1000;

    private static final String process = "process";
    private static final Class []  paramTypes = {NIEvent.class};

    /*
     * Set through setCommunicationTransporter. No null checking here.
     */
    private NICommunicationClient commClient;

    /**
     * Queue of events waiting to be dispatched. Events are added by enqueue() and
     * taken off one at a time by dequeue() on this thread, which fires the listeners'
     * process methods and waits while the queue is empty.
     */
    private LinkedList eventQueue;

    private TreeSet eventsToRegister;

    /*
     * Maps Listener Class to a linked list of all the registered listeners
     */
    private TreeMap listenerMap;

    /*
     * Maps Listener Class to the event object registered with the server for it.
     */
    private TreeMap eventMap;

    /*
     * Set before the thread starts, so that a stopDequeuing before it runs is kept.
     */
    private boolean running = true;

    public NIEventServiceImpl() {
        super("NIEventServiceImplThread");
        eventQueue = new LinkedList();
        // The TreeSet, TreeMaps and compare below all order by hashCode, so every Class key here
        // is matched by hash code rather than by equals.
        eventsToRegister = new TreeSet(this);
        eventMap = new TreeMap(this);
        // eventMap must be filled before registerEventsWithServer runs, because only keys present
        // in both maps produce a registered event.
        mapEventsToListener();
        listenerMap = new TreeMap(this);
        mapListeners();
    }

    /**
     * Add Nimpl listener to association map.
     *
     * @param listener NIEventListener
     * @throws  NIServerException  If there is an unexpected server side exception
     * @throws  NIUnauthorizedAccessException  If the user is not authorized or not logged in
     * @throws  NIUnavailableServerException  Attempted communication with an unavailable or inactive server
     * @throws NIUnsupportedException If user attempts to add a listener that is not supported
     * @return Returns true if the listener has been successfully added.
     */
    public synchronized boolean addListener(NIEventListener listener)
        throws NIUnsupportedException,
               NIServerException,
               NIUnauthorizedAccessException,
               NIUnavailableServerException {
        boolean listenerAdded = false;
        boolean present = false;

        // A listener is indexed under every interface it or any superclass implements. Interfaces
        // that are not keys in listenerMap are ignored by addEventListener.
        Class [] classes = listener != null ? getAllInterfaces(listener) : null;

        LinkedList list = null;
        if(listener != null) {
            for(int i = 0; i < classes.length; i++) {
                list = (LinkedList) (listenerMap.get(classes[i]));
                // The listener counts as already added if it appears in any one of its interface
                // lists.
                if(list != null && list.contains(listener)) {
                    present = true;
                    break;
                }
            }
            if(!present) {
                // The listener is added to the maps before registering, because
                // registerEventsWithServer derives the event set from the non-empty lists. On
                // failure or NIUnsupportedException it is taken out again, which rolls the maps
                // back.
                addEventListener(classes, listener);
                // Let these exceptions pass through...
                try {
                    if(registerEventsWithServer()) {
                        listenerAdded = true;
                    } else {
                        // Any other registration failure returns false without rethrowing, because
                        // registerEventsWithServer reports it only as a false result.
                        removeEventListener(classes, listener);
                    }
                }catch(NIUnsupportedException e) {
                    removeEventListener(classes, listener);
                    logger.error("Listener object not supported by server.",
                                 "NIEventServiceImpl",
                                 "addListener",
                                 new Object [] { e } );
                    throw e;
                }
            } else {
                logger.error("Listener object already added.",
                             "NIEventServiceImpl",
                             "addListener",
                             null);
            }
        } else {
            logger.error("Intended to add a null listener.",
                         "NIEventServiceImpl",
                         "addListener",
                         null);
        }
        return listenerAdded;
    }

    /**
     * Removes Nimpl listener from event service and deregisters the listener with the NI server.
     *
     * @param listener A listener object to be removed.
     * @throws  NIServerException  If there is an unexpected server side exception
     * @throws  NIUnauthorizedAccessException  If the user is not authorized or not logged in
     * @throws  NIUnavailableServerException  Attempted communication with an unavailable or inactive server
     * @throws NIUnsupportedException If user attempts to add a listener that is not supported
     * @return Returns true if the listener has been successfully removed.
     */
    public synchronized boolean removeListener(NIEventListener listener)
        throws NIUnsupportedException,
            NIServerException,
            NIUnauthorizedAccessException,
            NIUnavailableServerException
    {
        boolean isRemoved = false;

        Class [] classes = listener != null ? getAllInterfaces(listener) : null;

        if(listener != null) {
            // The maps are updated even if the following re-registration fails; a false result
            // from registerEventsWithServer is ignored here.
            if(removeEventListener(classes, listener)) {
                isRemoved = true;
                // Let these exceptions pass through...
                registerEventsWithServer();
            } else {
                logger.error("Listener was not found on the list.",
                             "NIEventServiceImpl",
                             "removeListener",
                             null);
            }
        } else {
            logger.error("Intended to remove a null listener.",
                         "NIEventServiceImpl",
                         "removeListener",
                         null);
        }

        return isRemoved;
    }

    /**
     * Remove all nimpl listener from event service.
     *
     * @return boolean Always true; a failed re-registration with the server is only logged.
     */
    public synchronized boolean removeAllListeners() {
        final boolean allRemoved = true;

        // mapListeners puts a fresh empty list under each known listener type, so later lookups
        // still find keys after the clear.
        listenerMap.clear();
        mapListeners();

        try {
            /*
             * Register the now empty set of events with the server.
             */
            registerEventsWithServer();
        }catch(Exception e) {
            logger.error("Exception occurred. Unregister all events failed. ",
                         "NIEventServiceImpl",
                         "removeAllListeners",
                         null);
        }

        return allRemoved;
    }

    /**
     * Run loop for thread. While running it keeps dispatching events; once stopped it
     * will not fire events that have been enqueued into the queue.
     *
     */
    public void run() {
        logger.debug_general("Start dequeuing events.",
                             "NIEventServiceImpl",
                             "run",
                             null);
        // One event is handled per dequeue call. The loop ends only after stopDequeuing clears
        // running, and events still queued at that point are never fired. running is read outside
        // the lock.
        while(running) {
            try {
                dequeue();
            }catch(Exception e) {
                logger.throwable(e);
                logger.error("Exception occured during dequeuing events.",
                             "NIEventServiceImpl",
                             "run",
                             null);
            }
        }
    }

    /**
     * put's an event into the event queue. If the event queue is already at capacity,
     * the last queued event is replaced by an event-lost event and false is returned.
     *
     * @param event NIEvent to be enqueued into the event queue.
     * @return boolean whether the event was put into the event queue successfully.
     */
    public synchronized boolean enqueue(NIEvent event) {
        if(eventQueue.size() < MAXNUMEVENTS) {
            eventQueue.addLast(event);
            // This wakes the run thread blocked in wait() inside dequeue. Both methods are
            // synchronized on this object, so the add and the wake-up cannot interleave with the
            // empty check.
            notifyAll();
            return true;
        } else {
            // When the queue is full, the newest queued event is dropped and replaced by an
            // event-lost marker. Later overflows keep replacing that marker, so the queue stays at
            // 1000 entries and the last one signals loss. No notify is needed here, since a full
            // queue is never empty for a waiting dequeue.
            eventQueue.removeLast();
            NIEventLostEventImpl eventLost = new NIEventLostEventImpl(new Date(),
                                                    (short) 3);
            eventQueue.addLast(eventLost);
            return false;
        }
    }

    /**
     * Stop de-queuing events off of the event queue.
     *
     */
    public synchronized void stopDequeuing() {
        running = false;
        // This wakes a dequeue that is waiting on an empty queue, so run sees running == false and
        // exits. Without it the thread stays blocked until the next enqueue.
        notify();
        logger.debug_general("Stop dequeuing events.", "NIEventServiceDequeueThread", "stopDequeuing", null);
    }

    /**
     * Sets the communication client that this object can use to send Commands to the server.
     * @param commClient NICommunicationClient
     */
    public void setCommunicationTransporter(NICommunicationClient commClient) {
        this.commClient = commClient;
    }

    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2) {
        // Ordering is by hashCode difference, so two keys with equal hash codes count as the same
        // key and the later put replaces the earlier one. Listener lookups in listenerMap and
        // eventMap rely on each listener interface Class having a distinct hash code.
        return o1.hashCode() - o2.hashCode();
    }

    /**
     * Once a listener has been added or removed, its necessary to send the events you are
     * listenting to, to the server via a Command sent via the communication client. This
     * method is only called from the synchronized addListener, removeListener and
     * removeAllListeners methods.
     *
     * @throws NIUnsupportedException Throws exception if the listener we are registering
     * is unsupported on the server.
     * @return boolean Whether or not it could register with the server.
     */
    private boolean registerEventsWithServer() throws NIUnsupportedException {
        boolean responseResult = false;

        Class key = null;

        //Iterate over the listener map and find whether the corresponding
        //events are to be registered or not.
        Iterator it = listenerMap.keySet().iterator();

        NIEventImpl [] events = null;
        Vector v = new Vector();
        LinkedList list = null;

        while(it.hasNext()) {
            key = (Class) (it.next());
            list = (LinkedList) (listenerMap.get(key));
            // Only listener types with at least one listener contribute their event to the
            // registration set.
            if(list != null && !list.isEmpty()) {
                NIEventImpl event = (NIEventImpl) (eventMap.get(key));
                if(event != null) {
                    v.add(event);
                }
            }
        }

        if(!v.isEmpty()) {
            // If no listener is registered, events stays null and a command carrying a null event
            // array is sent. The server then receives an empty registration set.
            events = (NIEventImpl [])v.toArray((new NIEventImpl [0]));
        }

        NIEventRegistrationCommand registerCommand = new NIEventRegistrationCommand();
        registerCommand.setEvents(events);
        NIEventRegistrationCommand result;

        try {
            // commClient must have been set through setCommunicationTransporter first. A null
            // client throws NullPointerException, which the generic catch below turns into a false
            // result.
            result = (NIEventRegistrationCommand) (commClient.send(registerCommand));
            responseResult = result.getExecuteResult();
        } catch (NICommunicationNotSupportedException un) {
            logger.error("registration failed. Listener not supported by the server.",
                         "NIEventServiceImpl",
                         "registerEventsWithServer",
                         null);
            // Only NICommunicationNotSupportedException becomes NIUnsupportedException; every
            // other failure is reduced to false.
            throw new NIUnsupportedException();
        } catch(Exception e) {
            logger.error("Exception occurred. Registration with server failed. ",
                         "NIEventServiceImpl",
                         "registerEventsWithServer",
                         null);
            responseResult = false;
        }

        return responseResult;
    }

    /**
     * Adds a nimpl listener to the map. This method is internal and should only be called
     * within the thread safe areas, which are controlled.
     *
     * @param classes all the listener classes that need the listener added to . The listener needs to be added to all of these classes.
     * @param listener The instance of this nimpl listener.
     * @return boolean whether it was added successfully.
     */
    private boolean addEventListener(Class [] classes, Object listener) {
        LinkedList list = null;
        boolean isAdded = false;

        for(int i = 0; i < classes.length; i++) {
            list = (LinkedList)(listenerMap.get(classes[i]));
            // An interface may be listed twice, when a class and its superclass both implement it.
            if(list != null && !list.contains(listener)) {
                list.add(listener);
                isAdded = true;
            }
        }

        return isAdded;
    }

    /**
     * Removes a listener from the map. This method is internal and should only be called
     * within the thread safe areas, which are controlled.
     *
     * @param classes All the listener classes you need to remove the listener from.
     * @param listener The instance of the nimpl listener you need to remove.
     * @return boolean whether it was removed successfully.
     */
    private boolean removeEventListener(Class [] classes, Object listener) {
        boolean isRemoved = false;

        LinkedList list = null;

        for(int i = 0; i < classes.length; i++) {
            list = (LinkedList) (listenerMap.get(classes[i]));
            if(list != null) {
                if(list.remove(listener)){
                    isRemoved = true;
                }
            }
        }

        return isRemoved;
    }

    /**
     * Map the event listener classes to the event objects.
     */
    private void mapEventsToListener(){
        // Each event listener interface is paired with an event instance that is sent to the
        // server to register interest in that event type.
        eventMap.put(NIEventListener.class, new NIEventImpl());
        eventMap.put(NIConfigurationEventListener.class, new NIConfigurationEventImpl());
        eventMap.put(NICopyServicesEventListener.class, new NICopyServicesEventImpl());
        eventMap.put(NIFlashCopyEventListener.class, new NIFlashCopyEventImpl());
        eventMap.put(NIFlashCopyEstablishEventListener.class, new NIFlashCopyEstablishEventImpl());
        eventMap.put(NIFlashCopyWithdrawEventListener.class, new NIFlashCopyWithdrawEventImpl());
        eventMap.put(NIFlashCopyStatusEventListener.class, new NIFlashCopyStatusEventImpl());
        eventMap.put(NIPPRCEventListener.class, new NIPPRCEventImpl());
        eventMap.put(NIPPRCEstablishEventListener.class, new NIPPRCEstablishEventImpl());
        eventMap.put(NIPPRCTerminateEventListener.class, new NIPPRCTerminateEventImpl());
        eventMap.put(NIPPRCStatusEventListener.class, new NIPPRCStatusEventImpl());
        eventMap.put(NIPPRCPathEventListener.class, new NIPPRCPathEventImpl());
        eventMap.put(NIPPRCLogicalPathEventListener.class, new NIPPRCLogicalPathEventImpl());
        eventMap.put(NIPPRCPhysicalPathEventListener.class, new NIPPRCPhysicalPathEventImpl());
        eventMap.put(NIAsyncPPRCStatusFailedEventListener.class, new NIAsyncPPRCStatusFailedEventImpl());
        eventMap.put(NIAsyncPPRCStatusFatalEventListener.class, new NIAsyncPPRCStatusFatalEventImpl());
        eventMap.put(NIAsyncPPRCStatusSuccessEventListener.class, new NIAsyncPPRCStatusSuccessEventImpl());
        eventMap.put(NISessionMemberJoinPendingListener.class, new NISessionMemberJoinPendingEventImpl());
        eventMap.put(NISessionMemberActiveListener.class, new NISessionMemberActiveEventImpl());
        eventMap.put(NISessionMemberRemovePendingListener.class, new NISessionMemberRemovePendingEventImpl());
        eventMap.put(NISessionEventListener.class, new NISessionEventImpl());
        eventMap.put(NIUnknownEventListener.class, new NIUnknownEventImpl());
        eventMap.put(NIEventLostEventListener.class, new NIEventLostEventImpl());

    }

    /**
     * Maps the listener classes to a linked list of nimpl listener
     */
    private void mapListeners(){
        // A key in listenerMap without a matching entry in eventMap can hold listeners but never
        // adds an event to the server registration.
        listenerMap.put(NIEventListener.class, new LinkedList());
        listenerMap.put(NIConfigurationEventListener.class, new LinkedList());
        listenerMap.put(NICopyServicesEventListener.class, new LinkedList());
        listenerMap.put(NIFlashCopyEventListener.class, new LinkedList());
        listenerMap.put(NIFlashCopyEstablishEventListener.class, new LinkedList());
        listenerMap.put(NIFlashCopyWithdrawEventListener.class, new LinkedList());
        listenerMap.put(NIFlashCopyStatusEventListener.class, new LinkedList());
        // NICopyServicesEventListener is put a second time, which replaces its list with a new
        // empty one. This has no effect during setup, when all lists are already empty.
        listenerMap.put(NICopyServicesEventListener.class, new LinkedList());
        listenerMap.put(NIPPRCEventListener.class, new LinkedList());
        listenerMap.put(NIPPRCEstablishEventListener.class, new LinkedList());
        listenerMap.put(NIPPRCTerminateEventListener.class, new LinkedList());
        listenerMap.put(NIPPRCStatusEventListener.class, new LinkedList());
        listenerMap.put(NIPPRCPathEventListener.class, new LinkedList());
        listenerMap.put(NIPPRCLogicalPathEventListener.class, new LinkedList());
        listenerMap.put(NIPPRCPhysicalPathEventListener.class, new LinkedList());
        listenerMap.put(NIAsyncPPRCStatusFailedEventListener.class, new LinkedList());
        listenerMap.put(NIAsyncPPRCStatusFatalEventListener.class, new LinkedList());
        listenerMap.put(NIAsyncPPRCStatusSuccessEventListener.class, new LinkedList());
        listenerMap.put(NISessionMemberJoinPendingListener.class, new LinkedList());
        listenerMap.put(NISessionMemberActiveListener.class, new LinkedList());
        listenerMap.put(NISessionMemberRemovePendingListener.class, new LinkedList());
        listenerMap.put(NISessionEventListener.class, new LinkedList());
        listenerMap.put(NIUnknownEventListener.class, new LinkedList());
        listenerMap.put(NIEventLostEventListener.class, new LinkedList());
    }

    /*
     * This method actually executes the code that dequeue's one event
     * from the event queue, and then notifies all the nimpl event listeners
     * of that event. This method is always called from the internal run method,
     * which is controlled by this class.
     */
    private synchronized void dequeue() {
        if(!eventQueue.isEmpty()) {
            NIEventImpl event = (NIEventImpl)(eventQueue.removeFirst());
            Class [] classes = event.getListenerTypes();

            LinkedList list = null;
            Method m = null;
            Object [] args = {event};

            NIEventListener listener = null;

            for(int i = 0; i < classes.length; i++) {
                // If the event reports a listener type with no entry in listenerMap, list is null
                // and list.size() throws. That exception escapes dequeue and is logged by run, and
                // the remaining types for that event are not dispatched.
                list = (LinkedList)(listenerMap.get(classes[i]));
                try{
                    // Only the process method declared directly on each listener type is looked
                    // up, with a single NIEvent parameter. A type that does not declare it is
                    // logged and skipped.
                    m = classes[i].getDeclaredMethod(process, paramTypes);
                    // Listeners are invoked from last to first, so the most recently added
                    // listener is notified first. The loop runs while this thread holds the object
                    // lock, so a listener that blocks also blocks enqueue, addListener and
                    // removeListener.
                    for(int l = list.size() - 1; l >= 0; l--) {
                        listener = (NIEventListener)(list.get(l) );
                        try {
                            // An exception from one listener is only logged; dispatch continues
                            // with the other listeners.
                            m.invoke(listener, args);
                        } catch (Exception e1) {
                            logger.error("Not able to invoke this method.  Method does not exist.",
                                         "NIEventServiceImpl",
                                         "dequeue",
                                         null);
                        }
                    }
                } catch(NoSuchMethodException e) {
                    logger.throwable(e);
                    logger.error("Method does not exist.",
                                 "NIEventServiceImpl",
                                 "dequeue",
                                 null);
                }
            }
        } else if(running) {
            try {
                // Waits until enqueue or stopDequeuing notifies; running is read under the lock, so
                // a stop made after run read it is not missed. After an interrupt the method
                // returns, and run loops and checks the queue again.
                wait();
            } catch (InterruptedException e) {
                logger.error("InterruptedException occured while waiting.",
                             "NIEventServiceImpl",
                             "dequeue",
                             null);
            }
        }
    }

    /**
     * This method retrieves all the interfaces that a class implements. It is called on the
     * nimpl listener class.
     * @param listener the nimpl listener
     * @return Class[] returns all the classes that the nimpl listener implements.
     */
    private Class [] getAllInterfaces(NIEventListener listener){
        Class listenerClass = listener.getClass();
        Class clazz = listenerClass.getSuperclass();

        Class [] interfaces = listenerClass.getInterfaces();
        Class [] interfacesSuper = null;
        Class [] classes = null;

        // This walks up the superclass chain and appends each superclass's directly implemented
        // interfaces. Interfaces inherited only by extending other interfaces are not collected,
        // and duplicates can appear; addEventListener adds a listener to each list once.
        while(clazz != null) {
            interfacesSuper = clazz.getInterfaces();
            classes = new Class [interfacesSuper.length + interfaces.length];
            System.arraycopy(interfaces, 0, classes, 0, interfaces.length);
            System.arraycopy(interfacesSuper, 0, classes, interfaces.length, interfacesSuper.length);
            interfaces = classes;
            clazz = clazz.getSuperclass();
        }

        return interfaces;
    }
}
