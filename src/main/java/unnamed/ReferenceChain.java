/*
 * Collects namespaces and writes them to an OutputNode whenever a route is loaded or replaced.
 * Each collected namespace is registered in the node's NamespaceMap under its prefix, and then the
 * head's reference, if a head is set, becomes the node's own reference. onRouteLoaded is
 * onRouteReplaced with no previous listener.
 */
package unnamed;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.stream.NamespaceMap;
import org.simpleframework.xml.stream.OutputNode;

import java.util.ArrayList;
import java.util.List;

class ReferenceChain implements RouteListener
{

    private List<Namespace> children = new ArrayList<Namespace>();

    private Namespace head;

    public ReferenceChain ()
    {

    }

    private void writeHead (OutputNode writer) {
        if (head!=null)   {

            String ref=head.reference();
            writer.setReference(ref);
        }
    }

    private void writeChildren (OutputNode writer)
    {
        NamespaceMap doc = writer.getNamespaces();

        for (Namespace child: children)
        {
            doc.setReference(child.reference(), child.prefix());
        }
    }




    /*
     * Lets the previous listener run first, then writes the children and finally the head.
     */   @Override
    public void onRouteReplaced(OutputNode context, @SuppressWarnings("rawtypes") RouteListener old) {
        if (old != null) {
            old.onRouteLoaded(context);
        }
        writeChildren(context);
        writeHead(context);
    }

    public void setHead (Namespace h) {
        // A non-null head is also added to children, so it is registered in the map as well as set
        // as the node reference; setting the same head twice adds it twice. A null h clears the
        // head but keeps existing children.
        if (h != null) {
            addChild(h);
        }
        head=h;
    }


    @Override
    public void onRouteLoaded(OutputNode context) {
        onRouteReplaced(context, null);
    }

    public void addChild (Namespace h)
    {
        children.add(h);
    }
}
