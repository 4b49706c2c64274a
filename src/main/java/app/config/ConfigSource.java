/*
 * A marker interface that adds nothing to the m_2 type it extends.
 */
package app.config;

import n1.m_2;

public interface ConfigSource extends m_2 {
}
