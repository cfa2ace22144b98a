// Import that only kind 7 used.
import java.util.regex.Pattern;

// Kind 0 in run: nothing constructs this kind.
        case 0:
            ((QueryHolder)this.target)
                    .delegate.a((String)this.arg, (List<Object>)this.extra);
            /**
             * Kind 0 passes extra to the delegate as its list argument, where the other task
             * classes pass an empty list.
             */
            break;

// Kind 7 (the default branch) in run: nothing constructs this kind.
        default:
            l4.c_2 loader = (l4.c_2)this.target;
            String key = (String)this.arg;
            q8.e_2 configFetch = (q8.e_2)this.extra;
            Pattern compiledDatePattern = q8.g_2.e;
            /**
             * The loader receives the key and the fetch object exactly as they were given to the
             * constructor.
             */
            loader.a(key, configFetch);
            break;

// Kind 7's constructor: nothing constructs this kind.
    public MultiCallRunnable(l4.c_2 loader, String key, q8.e_2 configFetch) {
        // Kind 7 uses all three slots: target for the loader, arg for the key and extra for the
        // fetch object that run casts back.
        this.kind = 7;
        this.target = loader;
        this.arg = key;
        this.extra = configFetch;
    }
