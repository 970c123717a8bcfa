package unnamed;

import java.util.ArrayList;
import java.util.List;

class ReferenceChain implements RouteListener
{

    private List<PrefixedReference> children = new ArrayList<PrefixedReference>();

    private PrefixedReference head;

    public ReferenceChain ()
    {

    }

    private void writeHead (NodeWriter writer) {
        if (head!=null)   {

            String ref=head.reference();
            writer.setReference(ref);
        }
    }

    private void writeChildren (NodeWriter writer)
    {
        Document2 doc = writer.getDocument();

        for (PrefixedReference child: children)
        {
            doc.bind(child.reference(), child.prefix());
        }
    }




    /*
     * Lets the previous listener run first, then writes the children and finally the head.
     */   @Override
    public void onRouteReplaced(NodeWriter context, @SuppressWarnings("rawtypes") RouteListener old) {
        if (old != null) {
            old.onRouteLoaded(context);
        }
        // Children are bound to the document before the head reference is set on the writer.
        writeChildren(context);
        writeHead(context);
    }

    /**
     * The head is also added as a child, so its prefix gets bound. A replaced head stays in the
     * children list.
     */
    public void setHead (PrefixedReference h) {
        if (h != null) {
            addChild(h);
        }
        head=h;
    }


    @Override
    public void onRouteLoaded(NodeWriter context) {
        // Loading counts as a replacement with no previous listener.
        onRouteReplaced(context, null);
    }

    public void addChild (PrefixedReference h)
    {
        children.add(h);
    }
}
