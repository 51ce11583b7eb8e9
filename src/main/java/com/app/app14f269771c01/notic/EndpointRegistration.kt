/*
 * Declares an empty class with no members, state or behavior.
 */
package com.app.app14f269771c01.notic

class EndpointRegistration
