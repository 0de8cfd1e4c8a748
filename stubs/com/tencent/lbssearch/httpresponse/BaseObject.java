// Stand-in for the Tencent place-search SDK's com.tencent.lbssearch.httpresponse.BaseObject (a search
// service that is not rebuilt here): the base of every search answer.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
