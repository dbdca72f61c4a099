/*
 * Captures ArrayList of User, the type behind WebServiceType.USER, for Gson.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

import ir.obdemex.vitamin.model.User;

import java.util.ArrayList;

final class UserListType extends TypeToken<ArrayList<User>> {
}
