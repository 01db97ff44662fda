/*
 * Declares an abstract base type in the sso package that has no members.
 */
package uk.co.valroro.feature.sso;

public abstract class AbstractSsoCallback
{
}
