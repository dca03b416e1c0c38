package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * NIClientConnectionToken provides a connection identifier.
 * Feedback to the client using the notification manager interface
 * is based an the token value.  Servers may wish to associate some
 * other service for particular clients with this token.
 */
public class NIClientConnectionToken implements Serializable {

	private static final Logger logger =
		NILoggerFactory.getLogger(com.ibm.storage.ess.ni.communication.common.NIClientConnectionToken.class);

	private static final long serialVersionUID = 1L;
	/**
	 * Tokens given back by returnToken, handed out again in first-in first-out order.
	 */
	private static LinkedList availableTokens = new LinkedList();
	/**
	 * Next id never issued so far, which is also the count of tokens ever created; ids run 0, 1, 2
	 * and so on.
	 */
	private static int minAvailableToken = 0;
	private static Comparator comparator = new Comparator() {
		public int compare(final Object left, final Object right) {
			int ret = 0;
			if (left != right) {
				if (left == null) {
					ret = -1;
				} else if (right == null) {
					ret = 1;
				} else {
					// Orders by ascending id, equal ids compare as 0, and a null sorts before any
					// token.
					ret = ((NIClientConnectionToken)left).id - ((NIClientConnectionToken)right).id;
				}
			}
			return ret;
		}
	};

	private int id;

	/**
	 * Returns a returned token if one is available, otherwise a new one.
	 *
	 * @return a token not currently in use
	 */
	public static synchronized NIClientConnectionToken getNewToken() {
		NIClientConnectionToken ret = null;
		// Returned tokens are reused before new ones are created, which keeps ids low.
		if (availableTokens.isEmpty()) {
			ret = new NIClientConnectionToken(minAvailableToken++);
		} else {
			ret = (NIClientConnectionToken)availableTokens.removeFirst();
		}
		return ret;
	}

	public static synchronized void returnToken(final NIClientConnectionToken token) {
		logger.enter("NIClientConnectionToken", "returnToken", token);

		// Duplicates are skipped so a token returned twice cannot be handed to two clients;
		// contains matches by id through equals.
		if (!availableTokens.contains(token)) {
			logger.debug_detailed("putting token back in avaailable list");
			availableTokens.addLast(token);
		}
	}

	public static int numTokensInUse() {
		int numAvailTokens = availableTokens.size();
		logger.debug_detailed("minAvailableToken: " + minAvailableToken);
		logger.debug_detailed("availableTokens.size(): " + numAvailTokens);
		// Tokens ever created minus those waiting for reuse; for example, 5 created and 2 returned
		// gives 3 in use.
		return (minAvailableToken - numAvailTokens);
	}

	/**
	 * Returns a comparator that orders tokens by their id
	 */
	public static Comparator getComparator() {
		return comparator;
	}

	/**
	 * Server only constructor.  Tokens are handed out through getNewToken.
	 */
	private NIClientConnectionToken(final int id) {
		this.id = id;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "" + id;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(final Object other) {
		boolean ret = false;
		if (other instanceof NIClientConnectionToken) {
			// Two tokens are equal when their ids match, because hashCode returns the id.
			ret = other.hashCode() == this.id;
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return this.id;
	}
}
